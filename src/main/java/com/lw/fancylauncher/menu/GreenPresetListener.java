/*
 * On click, sends a fixed six-digit hex string without '#' to ThemeDialogBuilder: the theme setter
 * when the type is "ColorsDialog", the status-bar setter when it is "StatusBarDialog", and nothing
 * for any other type. This matches the form ColorPickedCallback produces.
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

// Applies the green preset color to the theme or the status bar.
class GreenPresetListener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences prefs;
    final Activity activity;

    GreenPresetListener(String dialogType, SharedPreferences prefs,
                        Activity activity) {
        this.dialogType = dialogType;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogBuilder.setThemeColor(prefs, activity, "A4E786");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogBuilder.setStatusBarColor(prefs, activity, "A4E786");
        }
    }
}
