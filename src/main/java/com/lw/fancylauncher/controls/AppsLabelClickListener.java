/*
 * Click handler that opens the app overlay panel held statically by QuickSettingsFragment,
 * starting a HomeRefresher fetch with the stored context and sliding the panel in from the left.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.drawer.HomeRefresher;

class AppsLabelClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	AppsLabelClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		// Same action as MoreAppsClickListener: refresh and slide in only a
		// hidden panel, so repeated taps do nothing.
		if (QuickSettingsFragment.overlayPanel != null && QuickSettingsFragment.overlayPanel.getVisibility() == View.INVISIBLE) {
			new HomeRefresher.FetchTask(this.context).execute();

			QuickSettingsFragment.overlayPanel.startAnimation(Launcher.slideInLeftAnimation);
			// This is set after the slide-in starts, and a GONE panel fails the INVISIBLE check,
			// so it stays hidden.
			QuickSettingsFragment.overlayPanel.setVisibility(View.VISIBLE);
		}
	}
}
