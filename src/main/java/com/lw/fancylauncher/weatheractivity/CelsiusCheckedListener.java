/*
 * Handles a change on the picker's Celsius radio button. When the network check passes, it stores
 * the unit in the static UnitPickerViewBuilder.selectedUnit and in preferences, marks the weather
 * as changed, redraws the temperature views and hides the shared app panel. When the check fails,
 * it shows a toast and hides the panel.
 */
package com.lw.fancylauncher.weatheractivity;

import static com.lw.fancylauncher.AppState.appPanel;
import static com.lw.fancylauncher.AppState.tempUnitKey;
import static com.lw.fancylauncher.AppState.weatherChangedKey;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

class CelsiusCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final Context context;

	CelsiusCheckedListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (LauncherHelper.isNetworkConnected(context)) {
			// Checked stores and shows "C", unchecked "F". Offline, nothing is stored and the
			// panel just closes.
			if (buttonView.isChecked()) {
				UnitPickerViewBuilder.selectedUnit = "C";
			} else {
				UnitPickerViewBuilder.selectedUnit = "F";
			}
			// The label follows this button's own state, so an unchecked Celsius button shows the
			// Fahrenheit string.
			WeatherActivity.tempUnitValue.setText(context.getResources().getString(buttonView.isChecked() ? R.string.celsius : R.string.fahrenheit));
			WeatherActivity.preferences.edit().putString(tempUnitKey,
					UnitPickerViewBuilder.selectedUnit).apply();
			WeatherActivity.preferences.edit().putBoolean(weatherChangedKey,
					true).apply();
			// This runs after the apply() calls. apply() updates the in-memory preferences at
			// once, so the refresh reads the new unit.
			WeatherActivity.refreshTemperatureViews(WeatherActivity.preferences);
			appPanel.setVisibility(View.GONE);
		} else {
			Toast.makeText(context,
					context.getResources().getString(R.string.connectToInternet),
					Toast.LENGTH_SHORT).show();
			appPanel.setVisibility(View.GONE);
		}
	}
}
