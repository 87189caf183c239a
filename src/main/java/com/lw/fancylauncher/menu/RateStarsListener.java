package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lw.fancylauncher.AppState;

// Opens the store page when the rating stars are tapped and hides the panel.
class RateStarsListener implements View.OnClickListener {
    /**
     * Tapping the stars has the same effect as the rate button: store page, rater state, panel
     * hidden.
     */
    final Context context;
    final SharedPreferences prefs;
    RateStarsListener(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }
    @Override public void onClick(View v) {
        RateAppCard.openStorePage(context, prefs);
        // Runs even if the store could not be opened, so the panel always closes.
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
