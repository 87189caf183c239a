/*
 * Focus change listener whose callback does nothing, whichever way focus moves.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

class NoOpFocusChangeListener implements View.OnFocusChangeListener {

    final PrimaryFragmentFactory owner;

    NoOpFocusChangeListener(PrimaryFragmentFactory owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
