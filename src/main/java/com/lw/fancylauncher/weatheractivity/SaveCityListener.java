/*
 * Confirms the searched city by passing the JSON cached by WeatherActivity.showCityResult to
 * applyWeatherJson, which stores and shows it, and then hides the shared dialog panel.
 */
package com.lw.fancylauncher.weatheractivity;

import android.content.SharedPreferences;
import android.view.View;

import com.lw.fancylauncher.AppState;

class SaveCityListener implements View.OnClickListener {

    final SharedPreferences preferences;

    SaveCityListener(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        WeatherActivity.applyWeatherJson(preferences, WeatherHelper.cachedJson);
        AppState.appPanel.setVisibility(View.GONE);
    }
}
