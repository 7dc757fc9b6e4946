/*
 * Never shows a screen of its own: onCreate builds one geo URI, starts ACTION_VIEW with it and
 * finishes, so Back from the maps app skips this activity.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the map to the device's maps app: the island of Lombok, or in nearby mode the last known
 * position. Nearby mode needs both the "type" extra and the application id to say "nearby".
 */
public class MapScreen extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String geo = "geo:-8.65,116.32?z=9";
        if ("nearby".equals(getIntent().getStringExtra("type")) && "nearby".equals(((myApplication) getApplication()).getId())) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // GPS is read first, and the network fix only when GPS has none; with neither, the
            // default URI stays.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null)
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null)
                geo = "geo:" + location.getLatitude() + "," + location.getLongitude() + "?z=16";
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
        finish();
    }
}
