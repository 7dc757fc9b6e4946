package com.fensavo.TravelLombokAppFree;

/**
 * Adds nothing; every behavior is inherited from Favorites unchanged.
 */
public class FavoritesPortrait extends Favorites {
}
