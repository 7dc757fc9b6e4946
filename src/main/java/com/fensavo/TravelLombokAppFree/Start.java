/*
 * A trampoline with no screen: onCreate chooses the contents class by isLargeScreen, starts it and
 * finishes, so Back from the contents screen does not land here.
 */
package com.fensavo.TravelLombokAppFree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the contents screen, Listest on a large screen and ListestPortrait otherwise.
 */
public class Start extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, myApplication.isLargeScreen(this) ? Listest.class : ListestPortrait.class));
        finish();
    }
}
