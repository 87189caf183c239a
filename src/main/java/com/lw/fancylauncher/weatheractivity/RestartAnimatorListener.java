/*
 * Chains animations: once the animation this listens to finishes, the held animator starts, or
 * restarts if it is the same one.
 */
package com.lw.fancylauncher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class RestartAnimatorListener extends AnimatorListenerAdapter {

	final ObjectAnimator animator;

	RestartAnimatorListener(ObjectAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		animator.start();
	}
}
