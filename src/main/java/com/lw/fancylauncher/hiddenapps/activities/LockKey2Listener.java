/*
 * Lock-screen key 2: enterDigit takes the digit before the click animation and the vibration run.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Lock screen key "2": enters the digit, plays the click animation and vibrates.
 */
class LockKey2Listener implements View.OnClickListener {
    final LockScreenActivity screen;

    LockKey2Listener(LockScreenActivity lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        screen.enterDigit("2");
        // The animation comes from the static LockScreenActivity.context, not from the view.
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
        screen.vibrate();
    }
}
