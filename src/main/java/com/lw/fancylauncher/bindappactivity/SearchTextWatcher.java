/*
 * On each edit of the search field, scrolls the list to the section that starts with the first
 * typed character, then shows the close button while text is present and hides it when the field
 * is empty. A null sequence skips the jump and leaves the button visible. The before and after
 * callbacks are left empty.
 */
package com.lw.fancylauncher.bindappactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final BindAppActivity activity;

    SearchTextWatcher(BindAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (BindAppActivity.sectionToPosition != null && s != null)
            BindAppActivity.jumpToLetter(s.toString());

        /* Toggle close button if text is present */
        if (s != null && s.toString().isEmpty())
            BindAppActivity.closeButton.setVisibility(View.GONE);
        else
            BindAppActivity.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }



}
