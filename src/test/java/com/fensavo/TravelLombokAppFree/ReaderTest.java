/*
 * Tests the reader, TravelApp, through its Portrait and IndexScreen subclasses. It checks the URL
 * the WebView last loaded, whether find-on-page was requested, the asset each contents row points
 * to and the favorites round trip through the file. The WebView shadow is swapped for this class
 * so the find dialog call can be observed.
 */
package com.fensavo.TravelLombokAppFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

/**
 * Applies FindShadowWebView to every WebView built in these tests, so Shadow.extract on the
 * reader's view can be cast to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReaderTest.FindShadowWebView.class)
public class ReaderTest {

    /** Records the reader's call for find-on-page, which the WebView shadow leaves out. */
    @Implements(WebView.class)
    public static class FindShadowWebView extends ShadowWebView {
        /**
         * One flag per WebView, set only when the reader calls showFindDialog.
         */
        boolean findDialogShown;

        @Implementation
        protected boolean showFindDialog(String text, boolean showIme) {
            findDialogShown = true;
            return true;
        }
    }

    myApplication app = (myApplication) RuntimeEnvironment.getApplication();

    static String asset(String name) throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name);
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one string.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    static TravelApp reader(Intent intent) {
        return Robolectric.buildActivity(TravelAppPortrait.class, intent).setup().get();
    }

    static String loaded(TravelApp reader) {
        return shadowOf(reader.webView).getLastLoadedUrl();
    }

    @Test
    public void everyRowOpensItsPage() throws Exception {
        Listest contents = ListestTest.contents();
        ExpandableListView list = contents.getExpandableListView();
        for (int g = 0; g < 9; g++)
            list.expandGroup(g);
        int pages = 0;
        // Walks the flat positions after all nine groups are expanded and skips group rows, so
        // only children are clicked.
        for (int flat = 0; flat < list.getCount(); flat++) {
            if (ExpandableListView.getPackedPositionType(list.getExpandableListPosition(flat)) != ExpandableListView.PACKED_POSITION_TYPE_CHILD)
                continue;
            list.performItemClick(null, flat, 0);
            Intent intent = shadowOf(contents).getNextStartedActivity();
            String name = (String) ((Map<?, ?>) list.getItemAtPosition(flat)).get("childname");
            assertEquals(TravelAppPortrait.class.getName(), intent.getComponent().getClassName());
            // Each page must begin with a title matching the row's name, with & written as &amp;.
            // E.g. a row "Economy & Politics" needs "<title>Economy &amp; Politics</title>".
            assertTrue(name, asset(intent.getStringExtra("url")).startsWith("<title>" + name.replace("&", "&amp;") + "</title>"));
            pages++;
        }
        assertEquals(70, pages);
    }

    @Test
    public void readerLoadsPageAnchorAndFind() {
        TravelApp plain = reader(new Intent().putExtra("url", "Gen_Eco.htm"));
        assertEquals("file:///android_asset/Gen_Eco.htm", loaded(plain));
        // No findOnPage extra means the default false, so no find dialog is requested.
        assertFalse(((FindShadowWebView) Shadow.extract(plain.webView)).findDialogShown);

        // With an anchor and findOnPage, the URL gains "#top" and the dialog is requested.
        TravelApp find = reader(new Intent().putExtra("url", "Gen_Eco.htm").putExtra("anchor", "top").putExtra("findOnPage", true));
        assertEquals("file:///android_asset/Gen_Eco.htm#top", loaded(find));
        assertTrue(((FindShadowWebView) Shadow.extract(find.webView)).findDialogShown);
    }

    @Test
    public void azButtonOpensIndexPage() throws Exception {
        Listest contents = ListestTest.contents();
        contents.findViewById(R.id.button2).performClick();
        Intent intent = shadowOf(contents).getNextStartedActivity();
        // The A-Z button's own intent, given to IndexScreenPortrait, makes it load the index file,
        // since the reader takes its page from the "url" extra.
        TravelApp index = Robolectric.buildActivity(IndexScreenPortrait.class, intent).setup().get();
        assertEquals("file:///android_asset/" + app.getIndexAZFile(), loaded(index));
        assertTrue(asset(app.getIndexAZFile()).contains("<a href=\"Gen_Eco.htm\">Economy &amp; Politics</a>"));
    }

    @Test
    public void favoriteAddedListedOpenedAndReloaded() {
        TravelApp page = reader(new Intent().putExtra("url", "Gen_Eco.htm"));
        // Menu item 0, the only one, is clicked twice; addFavorite's duplicate check keeps a
        // single entry.
        shadowOf(page).clickMenuItem(0);
        shadowOf(page).clickMenuItem(0);

        Listest contents = ListestTest.contents();
        contents.findViewById(R.id.button5).performClick();
        // Favorites is built from the contents screen's button intent and lists that one page.
        Favorites favorites = Robolectric.buildActivity(FavoritesPortrait.class, shadowOf(contents).getNextStartedActivity()).setup().get();
        assertEquals(1, favorites.getListView().getCount());
        favorites.getListView().performItemClick(null, 0, 0);
        ListestTest.assertReader(shadowOf(favorites).getNextStartedActivity(), "Gen_Eco.htm");

        // Rerunning onCreate reloads from the file the append wrote, so the favorite was saved
        // once and reads back without error.
        app.onCreate();
        assertEquals(Arrays.asList("Gen_Eco.htm"), app.getFavorites());
        assertEquals(0, app.getloadingErrorCode());
    }
}
