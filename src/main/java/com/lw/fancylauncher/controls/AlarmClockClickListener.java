/*
 * Quick-settings click handler that opens the alarm clock with the context it was built with,
 * unlike the launcher-package listener of the same name, which reads the static
 * Launcher.appContext.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.LauncherHelper;

class AlarmClockClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	AlarmClockClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		// Opens the alarm clock through LauncherHelper.
		LauncherHelper.openAlarmClock(this.context);
	}
}
