/*
 * Click handler that opens the system airplane-mode settings screen when its view is tapped,
 * starting the activity through the context supplied at construction rather than through the
 * fragment.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class AeroClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	AeroClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		this.context.startActivity(intent);
	}
}
