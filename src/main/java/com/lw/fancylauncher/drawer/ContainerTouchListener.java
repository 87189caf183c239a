package com.lw.fancylauncher.drawer;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {
    final HomeRefresher host;

    ContainerTouchListener(HomeRefresher host) {
        this.host = host;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Raw actions: 1 is ACTION_UP, 0 ACTION_DOWN, 6 ACTION_POINTER_UP. Down shows the popup
        // only when the popup itself was touched.
        if (1 == event.getAction()) {
            HomeRefresher.indexPopup.setVisibility(View.INVISIBLE);
        }
        if (event.getAction() == 0 && HomeRefresher.indexPopup == v) {
            HomeRefresher.indexPopup.setVisibility(View.VISIBLE);
        }
        if (6 == event.getAction() && HomeRefresher.indexPopup != null) {
            HomeRefresher.indexPopup.setVisibility(View.INVISIBLE);
        }
        if (HomeRefresher.gestureDetector.onTouchEvent(event)) {
        }
        // The event is always consumed, whatever the gesture detector returns.
        return true;
    }
}
