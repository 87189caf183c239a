/*
 * Opens a data settings page on tap, chooses the target by platform version, and starts it through
 * the owner fragment.
 */
package com.lw.fancylauncher.controls;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class DataClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;

	DataClickListener(final QuickSettingsFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			final Intent intent = new Intent();
			// From Jelly Bean on, the data-usage summary activity in the settings package is named
			// directly by class; older versions get the data-roaming settings action.
			intent.setComponent(new ComponentName("com.android.settings",
					"com.android.settings.Settings$DataUsageSummaryActivity"));

			this.owner.startActivity(intent);
		}

		else {
			final Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);

			this.owner.startActivity(intent);
		}
	}
}
