/*
 * Launches the hidden entry at a fixed list position when the app title is tapped. It reads the
 * entry from the adapter at click time and passes it to LauncherHelper.launchFirstAvailable.
 */
package com.lw.fancylauncher.hiddenapps;

import android.view.View;

import com.lw.fancylauncher.LauncherHelper;

class LaunchAppClickListener implements View.OnClickListener {

    final HiddenAppsAdapter adapter;
    final int position;

    LaunchAppClickListener(HiddenAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LauncherHelper.launchFirstAvailable(adapter.context, adapter.items.get(position));
    }
}
