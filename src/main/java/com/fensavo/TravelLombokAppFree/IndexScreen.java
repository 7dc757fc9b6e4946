package com.fensavo.TravelLombokAppFree;

/**
 * The A-Z index: the reader on the index page that the contents screen gives it.
 */
public class IndexScreen extends TravelApp {
}
