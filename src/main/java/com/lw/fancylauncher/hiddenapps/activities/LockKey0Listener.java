/*
 * Lock-screen key 0: the digit reaches enterDigit first, then the press gets the click animation
 * and a vibration.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Lock screen key "0": enters the digit, plays the click animation and vibrates.
 */
class LockKey0Listener implements View.OnClickListener {
    final LockScreenActivity screen;

    LockKey0Listener(LockScreenActivity lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        screen.enterDigit("0");
        // The animation loads from the static LockScreenActivity.context.
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
        screen.vibrate();
    }
}
