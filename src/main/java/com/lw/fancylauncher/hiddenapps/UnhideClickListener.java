/*
 * Unhides the app at a stored list position when the lock icon is tapped. It passes the tapped
 * view, whose tag holds that position, and the app label to removeApp.
 */
package com.lw.fancylauncher.hiddenapps;

import android.view.View;

class UnhideClickListener implements View.OnClickListener {

    final HiddenAppsAdapter adapter;
    final int position;
    final String label;

    UnhideClickListener(HiddenAppsAdapter adapter, int position, String label) {
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        adapter.removeApp(view, position, label);
    }
}
