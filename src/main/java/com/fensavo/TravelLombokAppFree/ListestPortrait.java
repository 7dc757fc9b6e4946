/*
 * Reuses all of Listest's behavior unchanged under a separate activity class.
 */
package com.fensavo.TravelLombokAppFree;

public class ListestPortrait extends Listest {
}
