/*
 * Starts the stored animator when the animation it listens to ends. This chains two animations, or
 * repeats one if both are the same animator.
 */
package com.lw.fancylauncher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class ContinueAnimatorListener extends AnimatorListenerAdapter {

	final ObjectAnimator animator;

	ContinueAnimatorListener(ObjectAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		animator.start();
	}
}
