/*
 * Drags the index touch point along with the finger and jumps to the section under it. Scroll
 * distance is old minus new, so touchY 100 dragged down 15 px becomes 115. onDown returns true so
 * that scroll events keep coming.
 */
package com.lw.fancylauncher.drawer;

import android.view.GestureDetector;
import android.view.MotionEvent;

class IndexGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HomeRefresher host;

	IndexGestureListener(HomeRefresher host) {
		this.host = host;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		HomeRefresher.touchX = HomeRefresher.touchX - distanceX;
		HomeRefresher.touchY = HomeRefresher.touchY - distanceY;
		if(HomeRefresher.touchX >= 0F && HomeRefresher.touchY >= 0F) {
			HomeRefresher.scrollToIndex();
		}

		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public boolean onDown(MotionEvent e) {
		return true;
	}
}
