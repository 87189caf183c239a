/*
 * Lock-screen key 9: the digit goes to enterDigit first, then the press gets the click animation
 * and a vibration.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Lock screen key "9": enters the digit, plays the click animation and vibrates.
 */
class LockKey9Listener implements View.OnClickListener {
    final LockScreenActivity screen;

    LockKey9Listener(LockScreenActivity lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        screen.enterDigit("9");
        // The animation loads from the static context on every press.
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
        screen.vibrate();
    }
}
