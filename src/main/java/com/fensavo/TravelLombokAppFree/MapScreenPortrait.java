package com.fensavo.TravelLombokAppFree;

/**
 * Adds nothing; every behavior is inherited from MapScreen unchanged.
 */
public class MapScreenPortrait extends MapScreen {
}
