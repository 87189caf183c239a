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

/**
 * Mirror of the Celsius listener. It fires on both check and uncheck of the Fahrenheit radio.
 */
class FahrenheitCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final Context context;

	FahrenheitCheckedListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (LauncherHelper.isNetworkConnected(context)) {
			// Checked stores and shows "F", unchecked "C". The two separate apply() calls each
			// persist asynchronously.
			if (buttonView.isChecked()) {
				UnitPickerViewBuilder.selectedUnit = "F";
			} else {
				UnitPickerViewBuilder.selectedUnit = "C";
			}
			WeatherActivity.tempUnitValue.setText(context.getResources().getString(buttonView.isChecked() ? R.string.fahrenheit : R.string.celsius));
			WeatherActivity.preferences.edit().putString(tempUnitKey,
					UnitPickerViewBuilder.selectedUnit).apply();
			WeatherActivity.preferences.edit().putBoolean(weatherChangedKey,
					true).apply();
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
