/*
 * Starts BindAppActivity with an explicit intent from the stored context, then hides
 * AppState.appInfoPanel when it is set; a null panel is skipped and the activity still opens.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.bindappactivity.BindAppActivity;

// Opens the bind-app screen from the app-info card and hides the panel.
class ChangeAppFromInfoListener implements View.OnClickListener {
    final Context context;
    ChangeAppFromInfoListener(Context context) { this.context = context; }
    @Override public void onClick(View v) {
        Intent app = new Intent(context, BindAppActivity.class);
        context.startActivity(app);
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
