/*
 * Handles a tap on the 7 key: adds "7" to the entry, plays the click animation, then asks the
 * screen to check the password, so the check always sees the new digit.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Listener that gets called when digit 7 is pressed
 */
class Digit7Listener implements View.OnClickListener{

	final ResetPasswordLockScreen screen;

	Digit7Listener(ResetPasswordLockScreen lockScreen){
		screen=lockScreen;
	}
	@Override
	public void onClick(View v) {
		screen.appendDigit("7");
		v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));

		screen.checkPassword();
	}
}
