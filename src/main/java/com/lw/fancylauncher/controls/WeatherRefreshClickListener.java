/*
 * Handles the weather refresh tap. When connected, it starts a fetch for the stored city only if
 * WeatherHelper reports the cache expired, and it spins TemperatureFragment.refreshIcon either
 * way. When offline, it tells the user to connect.
 */
package com.lw.fancylauncher.controls;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.weatheractivity.WeatherHelper;

class WeatherRefreshClickListener implements View.OnClickListener {
    final TemperatureFragment owner;
    WeatherRefreshClickListener(TemperatureFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        boolean isConnected = LauncherHelper.isNetworkConnected(Launcher.appContext);

        if (isConnected) {

            if (WeatherHelper.isCacheExpired(Launcher.prefs)) {
                // With no saved city, AppState.defaultCity is fetched.
                String city = Launcher.prefs.getString(AppState.tempCityKey, AppState.defaultCity);
                new WeatherHelper.WeatherFetchTask(Launcher.appContext, Launcher.prefs, true, false)
                        .execute(city);
            }

            // The spin runs even when the cache is still fresh and no fetch started.
            TemperatureFragment.refreshIcon.startAnimation(TemperatureFragment.spinAnimation);

        } else {
            String message = Launcher.appContext.getResources().getString(R.string.connectToInternet);
            // From API 22 the snackbar helper shows its notice on rootLayout in the theme color;
            // message is used only by the Toast on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                LauncherHelper.showNoInternetSnackbar(
                        TemperatureFragment.rootLayout,
                        Launcher.appContext,
                        Launcher.themeColor);
            } else {
                Toast.makeText(Launcher.appContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
