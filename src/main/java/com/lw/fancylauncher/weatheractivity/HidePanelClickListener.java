/*
 * Hides the shared app panel on every click, whichever view was clicked, and leaves its contents
 * in place.
 */
package com.lw.fancylauncher.weatheractivity;

import static com.lw.fancylauncher.AppState.appPanel;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

	final WeatherActivity activity;

	HidePanelClickListener(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		appPanel.setVisibility(View.GONE);
	}
}
