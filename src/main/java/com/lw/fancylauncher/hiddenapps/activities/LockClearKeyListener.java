/*
 * Backspace for the four lock-screen slots, where "_" marks an empty slot. It animates and
 * vibrates on every press, even when nothing is left to clear.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Lock screen clear key: resets the last filled slot, checking from the fourth back to the first.
 */
class LockClearKeyListener implements View.OnClickListener {
    final LockScreenActivity screen;

    LockClearKeyListener(LockScreenActivity lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
        screen.vibrate();
        // Only the rightmost filled slot is reset, so 1 2 _ _ becomes 1 _ _ _; with all four slots
        // empty nothing changes.
        if (!screen.digitView4.getText().toString().equals("_")) {
            screen.digitView4.setText("_");
        } else if (!screen.digitView3.getText().toString().equals("_")) {
            screen.digitView3.setText("_");
        } else if (!screen.digitView2.getText().toString().equals("_")) {
            screen.digitView2.setText("_");
        } else if (!screen.digitView1.getText().toString().equals("_")) {
            screen.digitView1.setText("_");
        }
    }
}
