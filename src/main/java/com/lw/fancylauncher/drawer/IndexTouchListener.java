/*
 * A touch on the side strip records its point, shows the letter popup, jumps to that section and
 * stores INDEX_TOUCHED as true; returning false leaves the event unconsumed.
 */
package com.lw.fancylauncher.drawer;

import android.view.MotionEvent;
import android.view.View;

import com.lw.fancylauncher.Launcher;

class IndexTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		HomeRefresher.touchX = event.getX();
		HomeRefresher.touchY = event.getY();
		HomeRefresher.indexPopup.setVisibility(View.VISIBLE);
		HomeRefresher.scrollToIndex();
		Launcher.prefs.edit().putBoolean("INDEX_TOUCHED", true).apply();
		return false;

	}
}
