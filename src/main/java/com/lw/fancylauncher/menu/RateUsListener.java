package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lw.fancylauncher.AppState;

// Opens the store page from the "rate us" button and hides the panel.
class RateUsListener implements View.OnClickListener {
    /**
     * Same behavior as RateStarsListener; the rater state is saved only if the store activity
     * started.
     */
    final Context context;
    final SharedPreferences prefs;
    RateUsListener(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }
    @Override public void onClick(View v) {
        RateAppCard.openStorePage(context, prefs);
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
