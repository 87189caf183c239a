/*
 * Sends a market details view intent for the package name given at construction and swallows any
 * failure to start it, such as no app handling the market scheme. The shared panel is then hidden
 * whether or not the start succeeded, but only when the panel exists and is currently visible.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lw.fancylauncher.AppState;

// Opens the store page of the given package and hides the panel if it is shown.
class OpenInStoreListener implements View.OnClickListener {
    final Context context;
    final String packageName;
    OpenInStoreListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
    @Override public void onClick(View v) {
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(goToMarket);
        } catch (Exception ignored) {
        }
        if (AppState.appInfoPanel != null && AppState.appInfoPanel
                .getVisibility() == View.VISIBLE) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
