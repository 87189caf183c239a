/*
 * Handles a tap on the 6 key: adds "6" to the lock screen's entry, animates the tapped view with
 * the lock screen's static context, then triggers the password check.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Listener that gets called when digit 6 is pressed
 */
class Digit6Listener implements View.OnClickListener{

	final ResetPasswordLockScreen screen;

	Digit6Listener(ResetPasswordLockScreen lockScreen){
		screen=lockScreen;
	}
	@Override
	public void onClick(View v) {
		screen.appendDigit("6");
		v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));

		screen.checkPassword();
	}
}
