/*
 * Click listener whose onClick does nothing; setting it still makes the view clickable.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final PlayerFragment owner;
    NoOpClickListener(PlayerFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        // intentionally empty
    }
}
