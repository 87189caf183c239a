/*
 * Animator listener that drives the battery display on every frame, writing the animated value
 * into the label as a percentage and redrawing the gauge at a matching angle.
 */
package com.lw.fancylauncher.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.TextView;

class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final TextView label;
	final Context context;

	AnimationUpdateListener(final TextView label, final Context context) {
		this.label = label;
		this.context = context;
	}

	public void onAnimationUpdate(final ValueAnimator animation) {
		final String percentage = animation.getAnimatedValue().toString() + "%";
		this.label.setText(percentage);

		// Scales the value onto a half circle: 50 gives 90 degrees and 100 gives 180.
		final float angle = 1.8f * Float.parseFloat(animation.getAnimatedValue().toString());

		// The gauge in slot 0 is swapped only when the panel exists and already has a first child;
		// otherwise only the text changes.
		if (QuickSettingsFragment.batteryPanel != null && QuickSettingsFragment.batteryPanel.getChildAt(0) != null) {
			QuickSettingsFragment.batteryPanel.removeViewAt(0);

			QuickSettingsFragment.batteryPanel.addView(QuickSettingsFragment.createBatteryGauge(this.context, angle), 0);
		}
	}
}
