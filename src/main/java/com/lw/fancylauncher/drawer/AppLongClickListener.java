package com.lw.fancylauncher.drawer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.menu.AppActions;

class AppLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeRefresher host;

    AppLongClickListener(HomeRefresher host) {
        this.host = host;
    }

    /**
     * The old actions panel is removed first, then a new one is built from the pressed tile's
     * label and key tags. A section header has no tags and gets no panel. Returning true keeps
     * a click from following the long press.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG) == null) return true;
        RelativeLayout appActionsPanelParent = (RelativeLayout) AppState.appInfoPanel.getChildAt(0);
        appActionsPanelParent.removeAllViews();
        appActionsPanelParent.addView(AppActions.buildAppActionsPanel(Launcher.appContext, Launcher.screenWidth, String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)), String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)), Launcher.themeColor, Launcher.prefs, Launcher.typeface));
        AppState.appInfoPanel.setVisibility(View.VISIBLE);
        return true;
    }

}
