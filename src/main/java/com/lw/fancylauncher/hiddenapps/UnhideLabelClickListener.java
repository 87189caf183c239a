/*
 * The lock label's twin of UnhideClickListener. A tap calls removeApp with the label view, whose
 * tag holds the position, plus the stored position and app label.
 */
package com.lw.fancylauncher.hiddenapps;

import android.view.View;

class UnhideLabelClickListener implements View.OnClickListener {

    final HiddenAppsAdapter adapter;
    final int position;
    final String label;

    UnhideLabelClickListener(HiddenAppsAdapter adapter, int position, String label) {
        this.adapter = adapter;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        adapter.removeApp(view, position, label);
    }
}
