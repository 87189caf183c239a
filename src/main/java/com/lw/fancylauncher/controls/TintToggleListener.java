/*
 * Click handler that flips the repeatOnKey preference and tints the given icon to match: the theme
 * colour when on, white when off.
 */
package com.lw.fancylauncher.controls;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;

/**
 * The repeat button: the twin of ColorToggleClickListener for repeatOnKey.
 */
class TintToggleListener implements View.OnClickListener {

    final PlayerFragment owner;
    final ImageView icon;

    TintToggleListener(PlayerFragment owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        // The same default as the icon's first tint in PlayerFragment.
        if (!Launcher.prefs.getBoolean(AppState.repeatOnKey, true)) {
            // themeColor gets a leading # here, so it must hold bare hex digits; for example
            // FF0000 becomes #FF0000.
            icon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            // The tint is set before the pref is written, and apply() saves asynchronously.
            Launcher.prefs.edit().putBoolean(AppState.repeatOnKey, true).apply();
        } else {
            icon.setColorFilter(Color.WHITE);
            Launcher.prefs.edit().putBoolean(AppState.repeatOnKey, false).apply();
        }
    }
}
