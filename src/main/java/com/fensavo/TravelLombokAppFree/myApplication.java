/*
 * Holds the state every screen reaches through getApplication(). onCreate loads the favorites and
 * records a loading error code instead of throwing, and addFavorite keeps that list and the file
 * in step by appending. isLargeScreen picks between each screen's large and Portrait classes, and
 * killApp ends the app through the contents screen. The static activity lists are filled
 * elsewhere: ListestTest expects a contents screen resumed twice to leave one entry in instances
 * and two in allInstances.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class myApplication extends Application {

    /** The favorites file in private storage: one page url a line. */
    static final String FAVORITES_FILE = "favorites.txt";

    /**
     * Never cleared in this class; ListestTest empties both before counting entries.
     */
    public static ArrayList<Activity> instances = new ArrayList<Activity>();
    public static ArrayList<Activity> allInstances = new ArrayList<Activity>();

    private boolean firstLaunch = true;
    // 0 when the start-up load went well, 1 for storage that can't be written, 2 for favorites that can't be read
    private int loadingErrorCode = 0;
    /**
     * Empty until setId, so MapScreen keeps its default view; MapScreenTest shows the nearby
     * button setting it to "nearby".
     */
    private String id = "";
    private String anchor;
    private String someVariable;
    private boolean isInForeground;
    private GoogleAnalyticsTracker tracker;
    /**
     * getFavorites hands out this list itself, so the Favorites adapter and addFavorite work on
     * the same list.
     */
    private ArrayList<String> favorites;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = GoogleAnalyticsTracker.getInstance();

        favorites = new ArrayList<String>();
        File file = getFileStreamPath(FAVORITES_FILE);
        // Checks the directory, not the file: when it can't be written, code 1 is set, no read is
        // tried and the list stays empty.
        if (!file.getParentFile().canWrite()) {
            loadingErrorCode = 1;
        } else if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput(FAVORITES_FILE)));
                String line;
                while ((line = reader.readLine()) != null)
                    favorites.add(line);
                reader.close();
            } catch (IOException e) {
                // Any read failure gives code 2 and keeps the lines read so far. ListestTest puts
                // a directory where the file goes, so exists() holds but opening fails.
                loadingErrorCode = 2;
            }
        }
    }

    public static boolean isLargeScreen(Context context) {
        // Keeps only the size bits of screenLayout; large and extra-large count, so a normal phone
        // gets false and the Portrait classes.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Ends the app: the contents screen is brought to the top with the "exit" extra, which its
     * onResume answers by ending the process.
     */
    public void killApp() {
        Intent intent = new Intent(this, isLargeScreen(this) ? Listest.class : ListestPortrait.class);
        // NEW_TASK is needed to start an activity from this non-activity context; CLEAR_TOP
        // finishes the screens above an existing contents screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("exit", true);
        startActivity(intent);
    }

    public ArrayList<String> getFavorites() {
        return favorites;
    }

    /** Adds the page once and appends it to the favorites file. */
    public void addFavorite(String url) {
        // Equal urls are ignored, so a page is stored once however often it is added; ReaderTest
        // adds twice and sees one row.
        if (favorites.contains(url))
            return;
        favorites.add(url);
        try {
            OutputStream out = openFileOutput(FAVORITES_FILE, MODE_APPEND);
            out.write((url + "\n").getBytes());
            out.close();
        } catch (IOException e) {
            Log.e("myApplication", "favorite not saved", e);
        }
    }

    public String getIndexAZFile() {
        return "IndexAZ.htm";
    }

    public boolean getFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public int getloadingErrorCode() {
        return loadingErrorCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setSomeVariable(String someVariable) {
        this.someVariable = someVariable;
    }

    public void setIsInForeground(boolean isInForeground) {
        this.isInForeground = isInForeground;
    }

    public GoogleAnalyticsTracker getTracker() {
        return tracker;
    }
}
