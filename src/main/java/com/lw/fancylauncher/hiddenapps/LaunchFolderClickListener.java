/*
 * Works like the title listener but is set on the icon frame. On a tap it reads the adapter's
 * entry at the stored position and passes it, with the adapter's context, to
 * LauncherHelper.launchFirstAvailable.
 */
package com.lw.fancylauncher.hiddenapps;

import android.view.View;

import com.lw.fancylauncher.LauncherHelper;

class LaunchFolderClickListener implements View.OnClickListener {

    final HiddenAppsAdapter adapter;
    final int position;

    LaunchFolderClickListener(HiddenAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LauncherHelper.launchFirstAvailable(adapter.context, adapter.items.get(position));
    }
}
