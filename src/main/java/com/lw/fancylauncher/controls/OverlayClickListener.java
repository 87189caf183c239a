/*
 * Tap handler that closes the app overlay panel shared through QuickSettingsFragment, undoing what
 * the apps-label handler opens; HomeRefresher's loading row is hidden along with it.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.drawer.HomeRefresher;

class OverlayClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;

	OverlayClickListener(final QuickSettingsFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View v) {
		// Only a showing panel slides out. The loading row
		// is also hidden when it exists.
		if (QuickSettingsFragment.overlayPanel != null && QuickSettingsFragment.overlayPanel.getVisibility() == View.VISIBLE) {
			QuickSettingsFragment.overlayPanel.startAnimation(Launcher.slideOutLeftAnimation);
			// The panel is left INVISIBLE, not GONE, so the INVISIBLE check in the open handlers
			// lets it show again.
			QuickSettingsFragment.overlayPanel.setVisibility(View.INVISIBLE);

			if (HomeRefresher.progressBarLayout != null) {
				HomeRefresher.progressBarLayout.setVisibility(View.GONE);
			}
		}
	}
}
