/*
 * Tap handler that opens the power-usage screen through LauncherHelper.openPowerUsage, using the
 * context stored at construction.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.LauncherHelper;

class BatteryClickListener implements View.OnClickListener {
	final Context context;

	BatteryClickListener(final Context context) {
		this.context = context;
	}

	public void onClick(final View v) {
		LauncherHelper.openPowerUsage(this.context);
	}
}
