/*
 * Toggles the shuffleOnKey flag in Launcher.prefs and tints the icon to show it: theme color for
 * on, white for off; a missing key reads as off.
 */
package com.lw.fancylauncher.controls;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;

class ColorToggleClickListener implements View.OnClickListener {

    final PlayerFragment owner;
    final ImageView icon;

    ColorToggleClickListener(PlayerFragment owner, ImageView icon) {
        this.owner = owner;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        if (!Launcher.prefs.getBoolean(AppState.shuffleOnKey, false)) {
            // Launcher.themeColor must be a hex string without '#', because the '#'
            // Color.parseColor needs is added here.
            icon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));

            Launcher.prefs.edit().putBoolean(AppState.shuffleOnKey, true).apply();
        } else {
            icon.setColorFilter(Color.WHITE);
            Launcher.prefs.edit().putBoolean(AppState.shuffleOnKey, false).apply();
        }
    }
}
