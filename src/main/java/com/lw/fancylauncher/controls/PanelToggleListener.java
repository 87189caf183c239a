/*
 * Click handler that toggles the shared static Launcher.songListPanel between VISIBLE and GONE,
 * pairing each change with the matching slide animation.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

import com.lw.fancylauncher.Launcher;

/**
 * The playlist button: slides the song list panel in, or hides it as Back does.
 */
class PanelToggleListener implements View.OnClickListener {
    final PlayerFragment owner;

    PanelToggleListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so the tap opens the
        // panel.
        if (Launcher.songListPanel.getVisibility() != View.VISIBLE) {
            Launcher.songListPanel.setVisibility(View.VISIBLE);
            Launcher.songListPanel.startAnimation(Launcher.slideInUpAnimation);
        } else {
            // GONE rather than INVISIBLE, so the panel gives up its space in the layout.
            Launcher.songListPanel.setVisibility(View.GONE);
            Launcher.songListPanel.startAnimation(Launcher.slideOutUpAnimation);
        }
    }
}
