/*
 * Click handler for the purple circle in the color picker. It stores the hex string C86EDF, with
 * no leading '#', as either the theme color or the status bar color, depending on the dialog type
 * it was built with.
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class PurpleColorListener implements View.OnClickListener {

    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    PurpleColorListener(String dialogType, SharedPreferences preferences, Activity activity){
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any dialog type other than these two makes the click do nothing.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogBuilder.setThemeColor(preferences, activity, "C86EDF");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogBuilder.setStatusBarColor(preferences, activity, "C86EDF");
        }
    }
}
