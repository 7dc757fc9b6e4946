/*
 * Checks the geo URI that MapScreen hands the maps app for the map and nearby buttons. It feeds
 * MapScreen the intents the contents screen really sends, together with last-known fixes set on
 * the LocationManager shadow.
 */
package com.fensavo.TravelLombokAppFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    static final String ISLAND = "geo:-8.65,116.32?z=9";

    myApplication app = (myApplication) RuntimeEnvironment.getApplication();

    /** Opens the map screen with the given intent and returns what it hands the maps app. */
    static String mapsAppGets(Intent intent) {
        // setup runs onCreate, which starts the maps app and finishes, so the view intent is
        // already waiting.
        Activity map = Robolectric.buildActivity(MapScreenPortrait.class, intent).setup().get();
        Intent view = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(map.isFinishing());
        return view.getDataString();
    }

    /**
     * Clicking the button also sets the application id, so the returned intent and the id together
     * select the mode.
     */
    static Intent fromButton(int button) {
        Listest contents = ListestTest.contents();
        contents.findViewById(button).performClick();
        return shadowOf(contents).getNextStartedActivity();
    }

    void lastKnown(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, location);
    }

    @Test
    public void mapButtonShowsIsland() {
        Intent intent = fromButton(R.id.button3);
        assertEquals("map", intent.getStringExtra("type"));
        assertEquals("", app.getId());
        // A GPS fix is set, yet map mode still shows the default view.
        lastKnown(LocationManager.GPS_PROVIDER, -8.5, 116.1);
        assertEquals(ISLAND, mapsAppGets(intent));
    }

    @Test
    public void nearbyButtonShowsPosition() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = fromButton(R.id.button4);
        assertEquals("nearby", intent.getStringExtra("type"));
        assertEquals("nearby", app.getId());
        // Nearby mode with no fix yet falls back to the default.
        assertEquals(ISLAND, mapsAppGets(intent));

        // With only a network fix, its position is shown at zoom 16.
        lastKnown(LocationManager.NETWORK_PROVIDER, -8.6, 116.2);
        assertEquals("geo:-8.6,116.2?z=16", mapsAppGets(intent));
        // GPS is read first, so its fix now replaces the network one.
        lastKnown(LocationManager.GPS_PROVIDER, -8.5, 116.1);
        assertEquals("geo:-8.5,116.1?z=16", mapsAppGets(intent));

        // nearby mode needs both the extra and the application id
        assertEquals(ISLAND, mapsAppGets(new Intent().putExtra("type", "map")));
        // With the id back to empty, the nearby extra alone no longer selects nearby mode.
        app.setId("");
        assertEquals(ISLAND, mapsAppGets(intent));
    }
}
