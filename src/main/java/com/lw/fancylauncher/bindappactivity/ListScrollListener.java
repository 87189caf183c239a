/*
 * Clears the list background on every scroll callback, and hides the side index letter box each
 * time the scroll state changes, both when scrolling starts and when it stops.
 */
package com.lw.fancylauncher.bindappactivity;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final BindAppActivity activity;

    ListScrollListener(BindAppActivity appActivity) {
        activity = appActivity;
    }
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        activity.getListView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView,
                                     int scrollState) {
        // sideIndex is a static field set only in onCreate, so it is checked before use.
        if (BindAppActivity.sideIndex == null)
            return;
        BindAppActivity.sideIndex.setVisibility(View.INVISIBLE);

    }
}
