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
        if (Launcher.playerPanel.getVisibility() != View.VISIBLE) {
            Launcher.playerPanel.setVisibility(View.VISIBLE);
            Launcher.playerPanel.startAnimation(Launcher.slideInUpAnimation);
        } else {
            Launcher.playerPanel.setVisibility(View.GONE);
            Launcher.playerPanel.startAnimation(Launcher.slideOutUpAnimation);
        }
    }
}
