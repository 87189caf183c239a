/*
 * On click, passes a fixed six-digit hex string without '#' to ThemeDialogBuilder: the theme
 * setter for "ColorsDialog", the status-bar setter for "StatusBarDialog", and nothing for any
 * other dialog type. The string has the same form that ColorPickedCallback produces.
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

// Applies the beige preset color to the theme or the status bar.
class BeigePresetListener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences prefs;
    final Activity activity;

    BeigePresetListener(String dialogType, SharedPreferences prefs,
                        Activity activity) {
        this.dialogType = dialogType;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogBuilder.setThemeColor(prefs, activity, "E4DDCA");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogBuilder.setStatusBarColor(prefs, activity, "E4DDCA");
        }
    }
}
