package com.lw.fancylauncher.controls;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.drawer.HomeRefresher;

class MoreAppsClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	MoreAppsClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		// The app list is refreshed and the panel slides in only while it is
		// hidden, so taps while it shows do nothing.
		if (QuickSettingsFragment.overlayPanel != null && QuickSettingsFragment.overlayPanel.getVisibility() == View.INVISIBLE) {
			new HomeRefresher.FetchTask(this.context).execute();

			QuickSettingsFragment.overlayPanel.startAnimation(Launcher.slideInLeftAnimation);
			QuickSettingsFragment.overlayPanel.setVisibility(View.VISIBLE);
		}
	}
}
