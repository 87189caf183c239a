/*
 * Hides the close button and empties the search field; the field's SearchTextWatcher then sees
 * empty text and selects the top of the list.
 */
package com.lw.fancylauncher.bindappactivity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final BindAppActivity activity;

    ClearSearchClickListener(BindAppActivity appActivity) {
        activity = appActivity;
    }
    @Override
    public void onClick(View v) {
        // Clear search filter present in edit text
        BindAppActivity.closeButton.setVisibility(View.GONE);
        BindAppActivity.searchEditText.setText("");

    }
}
