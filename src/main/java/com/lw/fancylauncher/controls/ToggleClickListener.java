package com.lw.fancylauncher.controls;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.LauncherHelper;

class ToggleClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	ToggleClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		// Opens the alarm clock through LauncherHelper. No toggle state is kept here.
		LauncherHelper.openAlarmClock(this.context);
	}
}
