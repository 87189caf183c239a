/*
 * Refilters the drawer on each keystroke and switches between search mode and index mode: with
 * text, the close icon shows and the side strip hides; with empty text, the reverse.
 */
package com.lw.fancylauncher.drawer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final HomeRefresher host;

    SearchTextWatcher(HomeRefresher host) {
        this.host = host;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering waits until the first app load has set appList.
        if(HomeRefresher.adapter != null && HomeRefresher.appList != null) {
            this.host.filterApps(s.toString());
            HomeRefresher.sideIndexLayout.setVisibility(View.GONE);
        }

        // This runs after the hide above, so an empty query shows the strip again.
        if(s != null && s.toString().isEmpty()) {
            HomeRefresher.closeImage.setVisibility(View.GONE);
            HomeRefresher.sideIndexLayout.setVisibility(View.VISIBLE);
        } else {
            HomeRefresher.closeImage.setVisibility(View.VISIBLE);
            HomeRefresher.sideIndexLayout.setVisibility(View.GONE);
        }

    }
}
