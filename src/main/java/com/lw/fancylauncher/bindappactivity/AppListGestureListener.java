/*
 * Adds each scroll step to the static BindAppActivity.scrollX and scrollY, and once both totals
 * are zero or more it calls syncSideIndex to move the list to the matching section.
 */
package com.lw.fancylauncher.bindappactivity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AppListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BindAppActivity activity;

    AppListGestureListener(BindAppActivity appActivity) {
        activity = appActivity;
    }
    @Override
    public boolean onDown(MotionEvent e)
    {
        // Returning true on down lets the detector go on to report the scroll events of the same
        // gesture.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {

        // distanceX and distanceY are the previous position minus the current one, so subtracting
        // them makes the totals grow as the finger moves right or down.
        BindAppActivity.scrollX -= distanceX;
        BindAppActivity.scrollY -= distanceY;

        if ((BindAppActivity.scrollX >= 0) && (BindAppActivity.scrollY >= 0))
            BindAppActivity.syncSideIndex();

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

}
