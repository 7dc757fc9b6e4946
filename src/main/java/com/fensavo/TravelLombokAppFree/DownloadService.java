/*
 * Lets the contents screen cancel notification NOTIFICATION_ID without holding the service.
 * onCreate caches the system NotificationManager in a static field, and the static killNotif reads
 * that cache, so killNotif does nothing until some instance has been created.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds what the contents screen calls of the download service; nothing in the app starts a download.
 */
public class DownloadService extends Service {

    static final int NOTIFICATION_ID = 1;

    public static boolean killService = false;
    private static NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /** Cancels the service's notification once the service has been created. */
    public static void killNotif() {
        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder refuses every bind, so this service can only be started or stopped.
        return null;
    }
}
