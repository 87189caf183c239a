package com.lw.fancylauncher.controls;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.weatheractivity.WeatherActivity;

/**
 * Opens WeatherActivity from Launcher.appContext, which is the Launcher activity itself, so the
 * start needs no new task. The owning fragment plays no part in the click.
 */
class WeatherViewClickListener implements View.OnClickListener {
    final TemperatureFragment owner;
    WeatherViewClickListener(TemperatureFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Context c = Launcher.appContext;
        c.startActivity(new Intent(c, WeatherActivity.class));
    }
}
