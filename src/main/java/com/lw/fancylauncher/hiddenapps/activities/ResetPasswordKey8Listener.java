/*
 * Handles a tap on the 8 key of ResetPasswordLockScreen: it appends the digit, plays the click
 * animation on the tapped view, then asks the screen to check the entry.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

class ResetPasswordKey8Listener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    ResetPasswordKey8Listener(ResetPasswordLockScreen resetPasswordLockScreen) {
        this.screen = resetPasswordLockScreen;
    }

    @Override
    public void onClick(View view) {
        this.screen.appendDigit("8");
        view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
        this.screen.checkPassword();
    }
}
