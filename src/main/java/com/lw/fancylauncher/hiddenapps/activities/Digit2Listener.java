/*
 * Reset-PIN key 2: the digit is appended before the check, so a press that fills the last slot
 * saves the PIN on that tap.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Listener that gets called when digit 2 is pressed
 */
class Digit2Listener implements View.OnClickListener{

	final ResetPasswordLockScreen screen;

	Digit2Listener(ResetPasswordLockScreen lockScreen){
		screen=lockScreen;
	}
	@Override
	public void onClick(View v) {
		screen.appendDigit("2");
		// The click animation comes from the static ResetPasswordLockScreen.context.
		v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
		screen.checkPassword();
	}
}
