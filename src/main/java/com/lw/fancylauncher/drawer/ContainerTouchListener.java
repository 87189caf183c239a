/*
 * Handles touches on the whole drawer view: a lifted finger hides the letter popup, and every
 * event is passed on to the gesture detector that drives index scrolling. Returning true consumes
 * each event, so the rest of the gesture keeps arriving here.
 */
package com.lw.fancylauncher.drawer;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {
    final HomeRefresher host;

    ContainerTouchListener(HomeRefresher host) {
        this.host = host;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Down shows the popup only when the popup itself was touched.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            HomeRefresher.indexPopup.setVisibility(View.INVISIBLE);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && HomeRefresher.indexPopup == v) {
            HomeRefresher.indexPopup.setVisibility(View.VISIBLE);
        }
        if (MotionEvent.ACTION_POINTER_UP == event.getAction() && HomeRefresher.indexPopup != null) {
            HomeRefresher.indexPopup.setVisibility(View.INVISIBLE);
        }
        HomeRefresher.gestureDetector.onTouchEvent(event);
        return true;
    }
}
