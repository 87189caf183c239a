/*
 * A ViewPager that does not react to touch, so its pages change only through setCurrentItem. Both
 * constructors run replaceScroller after the superclass is set up, which puts a DurationScroller
 * into ViewPager's private mScroller field by reflection. If that field cannot be found or set,
 * the stack trace is printed and the stock scroller stays.
 */
package com.lw.fancylauncher.hiddenapps;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class NonSwipableViewPager extends ViewPager {


    public NonSwipableViewPager(Context context) {
        super(context);
        replaceScroller();
    }

    // Swaps the pager's internal scroller for one with a fixed scroll duration.
    private void replaceScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Scroller scroller = new DurationScroller(getContext());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    /**
     * Returning false from both touch handlers means the pager neither intercepts gestures from
     * its children nor drags pages itself.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public class DurationScroller extends Scroller {
        public DurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        /**
         * The requested duration is discarded, and 350 ms is used for every scroll.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
