/*
 * Tap handler that hands the Google Maps package name and the OPEN_FOR_PACKAGE mode to
 * LauncherHelper.launchTarget, together with the stored context and its package manager.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.LauncherHelper;

class MapClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	MapClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		LauncherHelper.launchTarget(this.context, this.context.getPackageManager(),
				"", "com.google.android.apps.maps", "OPEN_FOR_PACKAGE");
	}
}
