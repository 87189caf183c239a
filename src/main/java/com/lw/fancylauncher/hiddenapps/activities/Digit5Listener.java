/*
 * Handles a tap on the 5 key: appends "5" to the lock screen's entered digits, plays the click
 * animation on the tapped view, then has the screen check the entry.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

/**
 * Listener that gets called when digit 5 is pressed
 */
class Digit5Listener implements View.OnClickListener{

	final ResetPasswordLockScreen screen;

	Digit5Listener(ResetPasswordLockScreen lockScreen){
		screen=lockScreen;
	}
	@Override
	public void onClick(View v) {
		screen.appendDigit("5");
		v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.context, R.anim.image_click));
		screen.checkPassword();
	}
}
