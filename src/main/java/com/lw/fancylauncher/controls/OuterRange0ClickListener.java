/*
 * Starts WeatherActivity when the range view is tapped, building the intent from the launcher's
 * static application context rather than the owning fragment.
 */
package com.lw.fancylauncher.controls;

import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.weatheractivity.WeatherActivity;

class OuterRange0ClickListener implements View.OnClickListener {
	final TemperatureFragment owner;

	OuterRange0ClickListener(final TemperatureFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View view) {
		Launcher.appContext.startActivity(new Intent(Launcher.appContext , WeatherActivity.class));
	}
}
