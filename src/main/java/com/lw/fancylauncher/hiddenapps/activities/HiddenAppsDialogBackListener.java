/*
 * Hides the shared static dialogBack overlay on any tap; its children stay in place until the
 * set-password icon rebuilds them.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;

/**
 * A tap on the scrim behind the password row hides it.
 */
class HiddenAppsDialogBackListener implements View.OnClickListener {
    final HiddenAppsActivity activity;

    HiddenAppsDialogBackListener(HiddenAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HiddenAppsActivity.dialogBack.setVisibility(View.GONE);
    }
}
