package com.fensavo.TravelLombokAppFree;

/**
 * Adds nothing; every behavior is inherited from TravelApp unchanged.
 */
public class TravelAppPortrait extends TravelApp {
}
