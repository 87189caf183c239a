/*
 * Opens the city search panel on click. Online, it empties the first child of the shared app panel
 * and adds a search view freshly built by CitySearchViewBuilder from the activity's static
 * context, theme color, typeface and preferences. It then shows the panel. Offline, it shows a
 * snackbar on API 22 and later, or a toast on older versions.
 */
package com.lw.fancylauncher.weatheractivity;

import static com.lw.fancylauncher.AppState.appPanel;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.appContext;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.preferences;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.themeColor;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.typeface;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

class CityPanelClickListener implements View.OnClickListener {

	final WeatherActivity activity;
	final int width;
	final RelativeLayout layout;

	CityPanelClickListener(WeatherActivity activity, int width, RelativeLayout layout) {
		this.activity = activity;
		this.width = width;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (LauncherHelper.isNetworkConnected(appContext)) {
			// The panel's first child must be a RelativeLayout or this cast throws. Clearing it
			// first leaves only one search view inside.
			RelativeLayout contentLayout = (RelativeLayout) appPanel.getChildAt(0);
			contentLayout.removeAllViews();
			// Each build reassigns CitySearchViewBuilder's static view fields, so they point at
			// this new view.
			RelativeLayout citySearch = CitySearchViewBuilder.buildCitySearchView(
					appContext, width, themeColor, typeface, preferences);
			contentLayout.addView(citySearch);
			appPanel.setVisibility(View.VISIBLE);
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
