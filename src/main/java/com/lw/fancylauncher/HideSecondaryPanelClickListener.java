package com.lw.fancylauncher;

import android.view.View;

/**
 * Hides the secondary panel with GONE, so it takes no layout space. secondaryPanel must be set
 * before any click.
 */
class HideSecondaryPanelClickListener implements View.OnClickListener {
    final Launcher launcher;

    HideSecondaryPanelClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        AppState.secondaryPanel.setVisibility(View.GONE);
    }
}
