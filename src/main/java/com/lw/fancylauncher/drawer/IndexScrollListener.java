/*
 * Reacts to the drawer list's own scrolling. Any change of scroll state hides the letter popup and
 * stores INDEX_TOUCHED as false, the flag that IndexTouchListener sets to true. Every scroll
 * callback also keeps the list background transparent.
 */
package com.lw.fancylauncher.drawer;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.lw.fancylauncher.Launcher;

class IndexScrollListener implements AbsListView.OnScrollListener {
	final HomeRefresher host;

	IndexScrollListener(HomeRefresher host) {
		this.host = host;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (HomeRefresher.indexPopup != null) HomeRefresher.indexPopup.setVisibility(View.INVISIBLE);
		Launcher.prefs.edit().putBoolean("INDEX_TOUCHED", false).apply();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		view.setBackgroundColor(Color.TRANSPARENT);
	}
}
