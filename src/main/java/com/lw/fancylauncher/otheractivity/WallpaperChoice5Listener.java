package com.lw.fancylauncher.otheractivity;

import android.view.View;

import com.lw.fancylauncher.AppState;

class WallpaperChoice5Listener implements View.OnClickListener {
    final BackGroundWallpaper bgw;

    WallpaperChoice5Listener(BackGroundWallpaper bgw) {
        this.bgw = bgw;
    }

    @Override
    public void onClick(View v) {
        // Stores wallpaper choice 5, marks the wallpaper changed, hides the info panel if present, then
        // closes the picker.
        bgw.preferences.edit().putInt(AppState.selectedWallpaperKey, 5).apply();
        AppState.wallpaperChanged = true;
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
        bgw.finish();
    }
}
