/*
 * onCreate makes a WebView the whole content view and loads the asset named by the "url" extra. It
 * keeps that name in a field so the single menu item can pass it to addFavorite.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The reader: shows the asset page "url" (at "#anchor" when given) and follows its links inside.
 */
public class TravelApp extends Activity {

    WebView webView;
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Without a client, link taps would be handed to an outside app; a plain WebViewClient
        // keeps them in this view.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        // getExtras gives null for an intent with no extras, so this activity must be started with
        // at least the "url" extra.
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        String anchor = extras.getString("anchor");
        webView.loadUrl("file:///android_asset/" + url + (anchor != null ? "#" + anchor : ""));
        if (extras.getBoolean("findOnPage", false))
            webView.showFindDialog(null, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.add_favorite);
        return true;
    }

    // The only item adds the page shown to the favorites.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ((myApplication) getApplication()).addFavorite(url);
        return true;
    }
}
