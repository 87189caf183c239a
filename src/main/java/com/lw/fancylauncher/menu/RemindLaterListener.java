/*
 * Records rater state with the arguments 0 and 1 (openStorePage records 0 and 3), then hides the
 * shared panel if it exists. Unlike the store path, this state is saved unconditionally.
 */
package com.lw.fancylauncher.menu;

import android.content.SharedPreferences;
import android.view.View;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;

// Stores the "remind later" rater state and hides the panel.
class RemindLaterListener implements View.OnClickListener {
    final SharedPreferences prefs;
    RemindLaterListener(SharedPreferences prefs) { this.prefs = prefs; }
    @Override public void onClick(View v) {
        LauncherHelper.saveRaterState(0, 1, prefs);
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
