/*
 * Every bind gets a new plain Binder with no methods of its own, so binding succeeds but gives the
 * client nothing to call.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service that the contents screen binds to; it serves nothing more yet.
 */
public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
