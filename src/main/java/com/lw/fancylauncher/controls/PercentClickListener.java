/*
 * Opens the power-usage screen on tap via LauncherHelper, using the launcher's static application
 * context instead of a stored one.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;

class PercentClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;

	PercentClickListener(final QuickSettingsFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View v) {
		LauncherHelper.openPowerUsage(Launcher.appContext);
	}
}
