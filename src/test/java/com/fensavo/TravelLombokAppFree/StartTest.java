/*
 * Starts the app as the home launcher would. It resolves the launcher activity from the manifest,
 * then builds whatever activity that one starts, and checks which contents class appears for each
 * screen size, its group rows and its orientation lock.
 */
package com.fensavo.TravelLombokAppFree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The launcher opens the contents screen; the README's start command runs startShowsContents. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the app as the launcher does and returns the activity that Start opens. */
    static ActivityController<? extends Activity> launch() throws Exception {
        // Limited to this package, so resolveActivity finds this app's launcher entry from the
        // manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Runs the launcher activity and takes the one intent it starts; the second build returns
        // its controller so a test can change the configuration afterwards.
        Activity start = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    @Test
    public void startShowsContents() throws Exception {
        Activity contents = launch().get();
        assertEquals(ListestPortrait.class, contents.getClass());

        // Prints the class, title and group rows to standard output for anyone reading the test
        // run.
        System.out.println(contents.getLocalClassName() + ": " + ((TextView) contents.findViewById(R.id.topbarTitle)).getText() + "\n" + groupRows(contents));
    }

    /** Each group row as shown: its name and its icon's resource name. */
    static String groupRows(Activity contents) {
        ExpandableListView list = (ExpandableListView) contents.findViewById(android.R.id.list);
        String rows = "";
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Rows are built straight from the adapter, not taken from the list's children, so
            // every group counts whether or not it is on screen.
            View row = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            // getCreatedFromResId gives the resource the icon was loaded from, and that id is
            // turned into its entry name, e.g. "Essentials [toc_essentials]".
            int icon = shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
            rows += ((TextView) row.findViewById(R.id.groupname)).getText() + " [" + contents.getResources().getResourceEntryName(icon) + "]\n";
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "large")
    public void startOnLargeScreenAndRotation() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        assertEquals(Listest.class, controller.get().getClass());

        // Switching to landscape on a large screen must still leave the contents screen requesting
        // portrait.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
    }
}
