/*
 * Tap handler that hides the secondary panel held in QuickSettingsFragment; it slides the panel
 * out to the left and switches the shared arrow image back.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;

class NextPanelClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;

	NextPanelClickListener(final QuickSettingsFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View v) {
		// Only a showing panel slides out, and the arrow
		// resets to point right.
		if (QuickSettingsFragment.nextPanel != null && QuickSettingsFragment.nextPanel.getVisibility() == View.VISIBLE) {
			QuickSettingsFragment.nextPanel.startAnimation(Launcher.slideOutLeftAnimation);
			// The panel is set INVISIBLE rather than GONE because the arrow handler slides it back
			// in only from INVISIBLE.
			QuickSettingsFragment.nextPanel.setVisibility(View.INVISIBLE);

			QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_right);
		}
	}
}
