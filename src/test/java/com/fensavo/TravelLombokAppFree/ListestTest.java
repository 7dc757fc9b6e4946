/*
 * Drives the contents screen through ListestPortrait, which the default test screen size selects,
 * and checks what it shows and what it starts through Robolectric shadows. getNextStartedActivity
 * removes each intent as it returns it, so every click is followed by exactly one read.
 */
package com.fensavo.TravelLombokAppFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ListestTest {

    myApplication app = (myApplication) RuntimeEnvironment.getApplication();

    static Listest contents() {
        return Robolectric.buildActivity(ListestPortrait.class).setup().get();
    }

    @Test
    public void showsTitleGroupsWithIconsAndChildren() {
        Listest activity = contents();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.topbarTitle)).getText());

        assertEquals("Essentials [toc_essentials]\nGeneral [toc_general]\nTransportation [toc_transport]\nBy Area [toc_byarea]\n"
                + "Regions [toc_other_dests]\nGili Islands [toc_park]\nIndonesia [toc_indonesia]\nReference Maps [toc_reference_map]\n"
                + "Appendix [toc_appendix]\n", StartTest.groupRows(activity));

        ExpandableListView list = activity.getExpandableListView();

        // Nine group rows while collapsed. Expanding the first adds its six children, giving 15,
        // and the first child, "Eat", sits right after its group at flat position 1.
        assertEquals(9, list.getCount());
        list.expandGroup(0);
        assertEquals(15, list.getCount());
        assertEquals("Eat", ((Map<?, ?>) list.getItemAtPosition(1)).get("childname"));
    }

    @Test
    public void startToastOncePerRun() {
        contents();
        contents();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.toc_start_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableFavoritesShowDialog() {
        // A directory named like the favorites file makes exists() true but reading fail, so the
        // reloaded application reports code 2 and the next contents screen shows the error dialog.
        assertTrue(new File(app.getFilesDir(), myApplication.FAVORITES_FILE).mkdir());
        app.onCreate();
        assertEquals(2, app.getloadingErrorCode());
        contents();
        assertEquals(app.getString(R.string.toc_wrong_loading_favorites), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void menuOpensPagesAndExit() {
        Listest activity = contents();
        shadowOf(activity).clickMenuItem(R.id.about);
        assertReader(shadowOf(activity).getNextStartedActivity(), "iiAboutApp.htm");
        shadowOf(activity).clickMenuItem(R.id.howto);
        assertReader(shadowOf(activity).getNextStartedActivity(), "iiTravelInstructionsApps.htm");

        shadowOf(activity).clickMenuItem(R.id.exit);
        // The exit intent is found on the application's shadow, not the activity's, matching
        // killApp, which starts it from the application; its class, flags and "exit" extra are
        // those killApp sets.
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ListestPortrait.class.getName(), exit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags());
        assertTrue(exit.getBooleanExtra("exit", false));
    }

    /**
     * Checks that the reader is the Portrait one and that it got the expected "url" extra.
     */
    static void assertReader(Intent intent, String url) {
        assertEquals(TravelAppPortrait.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void searchAndBackKeys() {
        Listest activity = contents();
        // The search key opens the reader on the A-Z file with find-on-page turned on.
        activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertReader(search, app.getIndexAZFile());
        assertTrue(search.getBooleanExtra("findOnPage", false));

        // A full Back press (down, then up) starts the home screen instead of finishing, so the
        // contents screen stays alive.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resumeKeepsListsTracksAndStopsService() {
        // The static lists keep entries from earlier tests in the same process, so they are
        // emptied first.
        myApplication.instances.clear();
        myApplication.allInstances.clear();
        // The "killservice" extra makes the screen stop DownloadService, which is checked at the
        // end.
        ActivityController<ListestPortrait> controller = Robolectric.buildActivity(ListestPortrait.class,
                new Intent().putExtra("killservice", true)).setup();
        controller.pause().resume();

        // setup resumes once and the explicit resume once more; after two resumes there is one
        // instances entry but two allInstances entries.
        assertEquals(1, myApplication.instances.size());
        assertEquals(2, myApplication.allInstances.size());
        int views = 0;
        // The tracker class logs each view as "page view <page>" under this tag, so messages
        // ending "/TOC" count contents-screen views: two, matching the two resumes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker"))
            if (item.msg.endsWith("/TOC")) views++;
        assertEquals(2, views);
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The screens that buttons 2 to 5 open. */
    static ArrayList<String> buttonTargets(Listest activity) {
        ArrayList<String> targets = new ArrayList<String>();
        // Clicks each button in turn and reads the one activity it starts, giving class names such
        // as ".MapScreenPortrait".
        for (int id : new int[] {R.id.button2, R.id.button3, R.id.button4, R.id.button5}) {
            activity.findViewById(id).performClick();
            targets.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        }
        return targets;
    }

    @Test
    public void buttonsOpenPortraitScreens() {
        // The default test size is not large, so every button opens a Portrait class; buttons 3
        // and 4 both open the map screen and differ only in the extras MapScreenTest checks.
        assertEquals("[.IndexScreenPortrait, .MapScreenPortrait, .MapScreenPortrait, .FavoritesPortrait]", buttonTargets(contents()).toString());
    }

    @Test
    @Config(qualifiers = "large")
    public void buttonsOpenLargeScreens() {
        // The large qualifier makes isLargeScreen true, so the same buttons open the base classes.
        assertEquals("[.IndexScreen, .MapScreen, .MapScreen, .Favorites]",
                buttonTargets(Robolectric.buildActivity(Listest.class).setup().get()).toString());
    }
}
