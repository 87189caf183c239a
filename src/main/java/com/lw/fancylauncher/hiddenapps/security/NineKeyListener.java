/*
 * Click handler for the 9 key on the SetPasswordFragment keypad: it records the digit, then gives
 * press feedback.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

class NineKeyListener implements View.OnClickListener{

    final SetPasswordFragment setPasswordFragment;

    NineKeyListener(SetPasswordFragment setPasswordFragment) {
        this.setPasswordFragment=setPasswordFragment;
    }

    @Override
    public void onClick(View v) {
        // The digit is entered before the optional vibration and the animation, so a fourth digit
        // is checked before any feedback.
        setPasswordFragment.enterDigit("9");
        setPasswordFragment.vibrate();
        v.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
    }
}
