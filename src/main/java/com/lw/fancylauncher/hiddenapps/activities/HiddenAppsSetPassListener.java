/*
 * Click handler that rebuilds the password row inside the static dialogBack on every tap and then
 * shows it.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;

import com.lw.fancylauncher.hiddenapps.PasswordRowFactory;

/**
 * The set-password icon: shows the set or remove password row in dialogBack.
 */
class HiddenAppsSetPassListener implements View.OnClickListener {
    final HiddenAppsActivity activity;

    HiddenAppsSetPassListener(HiddenAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so repeated taps never stack rows; each new row is built from the current
        // prefs and screen width.
        HiddenAppsActivity.dialogBack.removeAllViews();
        HiddenAppsActivity.dialogBack.addView(PasswordRowFactory.buildPasswordRow(activity,
                HiddenAppsActivity.screenWidth, HiddenAppsActivity.prefs));
        HiddenAppsActivity.dialogBack.setVisibility(View.VISIBLE);
    }
}
