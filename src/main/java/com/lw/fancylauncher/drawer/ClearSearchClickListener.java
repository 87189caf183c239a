/*
 * Clears the search box and hides the close icon; the text change also sets off the search
 * watcher's refilter.
 */
package com.lw.fancylauncher.drawer;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final HomeRefresher host;

    ClearSearchClickListener(HomeRefresher host) {
        this.host = host;
    }

    public void onClick(View v) {
        HomeRefresher.closeImage.setVisibility(View.GONE);
        HomeRefresher.searchEditText.setText("");
    }
}
