package com.lw.fancylauncher;

import android.view.View;

/**
 * Hides the app info panel with GONE, so it takes no layout space. appInfoPanel must be set
 * before any click.
 */
class HideAppInfoClickListener implements View.OnClickListener {
    final Launcher launcher;

    HideAppInfoClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        AppState.appInfoPanel.setVisibility(View.GONE);
    }
}
