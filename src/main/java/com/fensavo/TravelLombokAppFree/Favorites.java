/*
 * Rebuilds its list in onResume rather than onCreate, so pages added in the reader since this
 * screen was last shown appear on return. A tapped row's string becomes the reader's "url" extra,
 * and the reader class follows screen size as elsewhere in the app.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the favorite pages; a row opens its page in the reader.
 */
public class Favorites extends ListActivity {

    @Override
    protected void onResume() {
        super.onResume();
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                ((myApplication) getApplication()).getFavorites()));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, myApplication.isLargeScreen(this) ? TravelApp.class : TravelAppPortrait.class);
        intent.putExtra("url", (String) l.getItemAtPosition(position));
        startActivity(intent);
    }
}
