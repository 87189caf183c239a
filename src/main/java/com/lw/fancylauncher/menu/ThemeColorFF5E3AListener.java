/*
 * Passes the hex string FF5E3A to ThemeDialogBuilder along with the preferences and activity it
 * was built with; the dialogType given at construction picks which setter runs.
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/** Applies its color as theme color or status bar color, depending on
 * which dialog the click comes from.
 */
class ThemeColorFF5E3AListener implements View.OnClickListener {

    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ThemeColorFF5E3AListener(String dialogType,
                             SharedPreferences preferences,
                             Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the exact strings "ColorsDialog" and "StatusBarDialog" match, case included; any
        // other value makes the click do nothing, and a null one throws on equals.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogBuilder.setThemeColor(preferences, activity, "FF5E3A");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogBuilder.setStatusBarColor(preferences, activity, "FF5E3A");
        }
    }
}
