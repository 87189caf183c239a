/*
 * Click handler that offers a plain-text share of the launcher's store link through the system
 * chooser. Afterwards it hides the shared app info panel if that panel exists.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.AppState;

class ShareClickListener implements View.OnClickListener {

    final Context context;

    ShareClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The text/plain type limits the chooser to apps that accept plain text.
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Download this launcher");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Give a new style to your phone https://play.google.com/store/apps/details?id=com.lw.fancylauncher");
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        // The panel is static shared state and may be null, hence the check.
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
