/*
 * Handles the refresh control. Online with an expired cache, it starts a WeatherFetchTask for the
 * saved city, falling back to defaultCity when none is stored. Online with a fresh cache, it skips
 * the fetch, saves the current time as the last refresh and pulses the temperature, condition and
 * range views. Offline, it shows a snackbar on API 22 and later, or a toast on older versions.
 */
package com.lw.fancylauncher.weatheractivity;

import static com.lw.fancylauncher.AppState.defaultCity;
import static com.lw.fancylauncher.AppState.tempCityKey;
import static com.lw.fancylauncher.AppState.tempLastRefreshKey;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.appContext;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.preferences;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.themeColor;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	final RelativeLayout layout;

	RefreshClickListener(WeatherActivity activity, RelativeLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (LauncherHelper.isNetworkConnected(appContext)) {
			if (WeatherHelper.isCacheExpired(preferences)) {
				String cityName = preferences.getString(tempCityKey, defaultCity);
				WeatherHelper.WeatherFetchTask
						newFetcher = new WeatherHelper.WeatherFetchTask(
						appContext, preferences, true, false);
				// The task receives a single parameter, the city name.
				String[] newParam = {cityName};
				newFetcher.execute(newParam);
			} else {
				Calendar cal = Calendar.getInstance();
				Date date = cal.getTime();
				// The pattern gives day-month-year with a 12-hour clock and an AM/PM marker.
				// Locale.ENGLISH keeps that marker in English whatever the device language.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
				String formattedDate = dateFormat.format(date);
				WeatherActivity.preferences.edit()
						.putString(tempLastRefreshKey, formattedDate).apply();
				// The same string is stored and displayed, so the label matches the saved
				// preference.
				WeatherActivity.lastRefreshValue.setText(formattedDate);
				WeatherActivity.pulseViews(WeatherActivity.temperatureView,
						WeatherActivity.conditionView, WeatherActivity.tempRangeView);
			}
		} else {
			String offlineMsg = appContext.getResources().getString(R.string.connectToInternet);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				LauncherHelper.showNoInternetSnackbar(layout, appContext, themeColor);
			} else {
				Toast.makeText(appContext, offlineMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
