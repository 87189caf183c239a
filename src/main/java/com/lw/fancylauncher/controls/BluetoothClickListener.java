/*
 * Opens the system Bluetooth settings on tap, and falls back to the general settings screen when
 * starting that activity throws.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class BluetoothClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;
	final Context context;

	BluetoothClickListener(final QuickSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(final View v) {
		try {
			this.context.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
		}

		catch (Exception e) {
			final Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			// The fallback is launched through the owner fragment with request code 0, not through
			// the stored context.
			this.owner.startActivityForResult(intent, 0);
		}
	}
}
