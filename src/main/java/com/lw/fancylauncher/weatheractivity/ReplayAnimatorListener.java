/*
 * When the watched animation ends, starts the held animator. If that is the same animator, the
 * animation replays without end.
 */
package com.lw.fancylauncher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class ReplayAnimatorListener extends AnimatorListenerAdapter {

	final ObjectAnimator animator;

	ReplayAnimatorListener(ObjectAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		animator.start();
	}
}
