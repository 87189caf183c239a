/*
 * Click handler that opens the system Wi-Fi settings screen, starting the activity through the
 * context passed to the constructor rather than through the owner fragment.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class WifiClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	WifiClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		final Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		this.context.startActivity(intent);
	}
}
