package com.fensavo.TravelLombokAppFree;

/**
 * Adds nothing; every behavior is inherited from IndexScreen unchanged.
 */
public class IndexScreenPortrait extends IndexScreen {
}
