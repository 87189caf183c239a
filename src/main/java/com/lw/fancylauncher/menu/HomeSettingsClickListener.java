/*
 * Click handler that opens the system screen for choosing the default home app, or the general
 * settings screen on older releases.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class HomeSettingsClickListener implements View.OnClickListener {

    final Context context;

    HomeSettingsClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent settingsIntent;
        // The home settings action is used from API 21 (Lollipop); earlier versions fall back to
        // the main settings screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settingsIntent = new Intent("android.settings.HOME_SETTINGS");
        } else {
            settingsIntent = new Intent("android.settings.SETTINGS");
        }
        context.startActivity(settingsIntent);
    }
}
