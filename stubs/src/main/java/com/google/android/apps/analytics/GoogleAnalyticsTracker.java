/*
 * Stand-in for the old analytics library, which no registry serves: only the members the app
 * calls; a page view is logged, not sent.
 */
package com.google.android.apps.analytics;

import android.util.Log;

public class GoogleAnalyticsTracker {

    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackPageView(String page) {
        // The real tracker queues the view for later dispatch.
        Log.i("GoogleAnalyticsTracker", "page view " + page);
    }
}
