package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.bindappactivity.BindAppActivity;

// Opens the bind-app screen from the "application not found" card and hides the panel.
class ChangeAppListener implements View.OnClickListener {
    /**
     * Hiding the panel only after startActivity means the bind-app screen is requested first; the
     * null check covers a panel that was never created.
     */
    final Context context;
    ChangeAppListener(Context context) { this.context = context; }
    @Override public void onClick(View v) {
        Intent app = new Intent(context, BindAppActivity.class);
        context.startActivity(app);
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
