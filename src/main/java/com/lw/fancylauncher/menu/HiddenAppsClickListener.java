/*
 * Click handler that opens the hidden-apps screen and then hides the shared app info panel.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.hiddenapps.activities.HiddenAppsActivity;

class HiddenAppsClickListener implements View.OnClickListener {

    final Context context;

    HiddenAppsClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, HiddenAppsActivity.class));
        // The panel is a static shared view that may not exist yet, so it is hidden only when
        // present.
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
