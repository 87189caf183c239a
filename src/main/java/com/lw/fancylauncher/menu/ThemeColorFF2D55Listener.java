/*
 * Click handler for one color swatch that passes the hex string FF2D55 to ThemeDialogBuilder: as
 * theme color for "ColorsDialog", as status bar color for "StatusBarDialog".
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ThemeColorFF2D55Listener implements View.OnClickListener {

    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ThemeColorFF2D55Listener(String dialogType,
                             SharedPreferences preferences,
                             Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other dialogType makes the click do nothing, and it must not be null because equals
        // is called on it.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogBuilder.setThemeColor(preferences, activity, "FF2D55");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogBuilder.setStatusBarColor(preferences, activity, "FF2D55");
        }
    }
}
