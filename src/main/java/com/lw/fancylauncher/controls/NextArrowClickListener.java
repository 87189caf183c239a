package com.lw.fancylauncher.controls;

import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;

class NextArrowClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;

	NextArrowClickListener(final QuickSettingsFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View v) {
		// Toggles the panel. An INVISIBLE panel slides in and shows the back arrow. Any
		// other visibility, including GONE, takes the hide branch.
		if (QuickSettingsFragment.nextPanel != null && QuickSettingsFragment.nextPanel.getVisibility() == View.INVISIBLE) {
			QuickSettingsFragment.nextPanel.startAnimation(Launcher.slideInLeftAnimation);
			QuickSettingsFragment.nextPanel.setVisibility(View.VISIBLE);

			QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_back);
		}

		else {
			QuickSettingsFragment.nextPanel.startAnimation(Launcher.slideOutLeftAnimation);
			QuickSettingsFragment.nextPanel.setVisibility(View.INVISIBLE);

			QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_right);
		}
	}
}
