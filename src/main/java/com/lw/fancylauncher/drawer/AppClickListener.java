/*
 * Launches the app behind a tapped drawer tile, reading the "activity##package" key that the
 * adapter stored as a tag on the tile. A section header carries no tag, so String.valueOf passes
 * the text "null".
 */
package com.lw.fancylauncher.drawer;

import android.view.View;
import android.widget.AdapterView;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

class AppClickListener implements AdapterView.OnItemClickListener {
    final HomeRefresher host;

    AppClickListener(HomeRefresher host) {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherHelper.launchFirstAvailable(Launcher.appContext, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)));
    }
}
