/*
 * Fetches current weather for a city over HTTP, stores the parsed values in SharedPreferences and
 * refreshes any visible weather views. WeatherFetchTask downloads the JSON off the UI thread, then
 * on completion hands the text to applyWeatherJson when saving is requested, and to
 * WeatherActivity.showCityResult when a widget update is requested. isCacheExpired reads the
 * last-network-call timestamp that applyWeatherJson writes, so callers can skip a fetch made
 * within the last two hours. Timestamps are stored as strings in one 12-hour English pattern, and
 * both methods depend on writing and reading that same pattern.
 */
package com.lw.fancylauncher.weatheractivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.controls.TemperatureFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherHelper {
    static String cachedJson = "";

    /**
     * Returns true when the stored last-call time is strictly earlier than two hours ago, or when
     * either string fails to parse. For example, a last call at 10:00:00 AM checked at 12:30:00 PM
     * gives a cutoff of 10:30:00 AM, which is after 10:00, so the cache is expired.
     */
    public static  boolean isCacheExpired(SharedPreferences prefs){
        boolean isExpired = false;
        String lastNetworkCall = prefs.getString(AppState.tempLastNetworkCallKey, AppState.defaultDateTime);

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);

            // current date and time minus two hours
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.HOUR, -2);
            Date now = calendar.getTime();
            // The cutoff is formatted and parsed back in the same pattern as the stored value,
            // dropping milliseconds so that both dates have second precision before they are
            // compared.
            String backNow = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(now);

            Date date1 = sdf.parse(backNow);
            Date date2 = sdf.parse(lastNetworkCall);

            isExpired = (date1.compareTo(date2) > 0);
        } catch (ParseException e) {
            e.printStackTrace(); isExpired = true;
        }
        return isExpired;
    }

    /**
     * An empty payload, which the fetch task returns when offline or when the request fails,
     * leaves all stored values untouched.
     */
    static private void applyWeatherJson(SharedPreferences prefs, String payload){
        if(!payload.equals("")) {
            try {
                JSONObject reader = new JSONObject(payload);

                // fetch values from json
                String name = reader.get("name").toString();
                String condition = ((JSONObject) reader.getJSONArray("weather").get(0)).get("main").toString();
                JSONObject main = (JSONObject)reader.get("main");
                // Temperatures arrive in Celsius because the request asks for metric units; the
                // min and max are not taken from the response but derived from this value through
                // LauncherHelper.
                int temp = main.getInt("temp");

                int randomMin = LauncherHelper.subtractRandomOffset(temp);
                int randomMax = LauncherHelper.addRandomOffset(temp);

                // get current date time
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String formattedDate = df.format(date.getTime());

                // set preferences
                prefs.edit().putString(AppState.tempCityKey, name).apply();
                prefs.edit().putString(AppState.tempConditionKey, condition).apply();
                prefs.edit().putInt(AppState.tempCurrentKey, temp).apply();
                prefs.edit().putInt(AppState.tempMinKey, randomMin).apply();
                prefs.edit().putInt(AppState.tempMaxKey, randomMax).apply();
                // The last-call time written here is the one isCacheExpired compares against, so
                // every successful parse restarts the two-hour window.
                prefs.edit().putString(AppState.tempLastNetworkCallKey, formattedDate).apply();
                prefs.edit().putString(AppState.tempLastRefreshKey, formattedDate).apply();
                prefs.edit().putBoolean(AppState.weatherChangedKey, true).apply();

                // update app ui (if currently visible)
                if (WeatherActivity.lastRefreshValue != null && WeatherActivity.temperatureView != null &&
                        WeatherActivity.conditionView != null && WeatherActivity.tempRangeView != null)
                {
                    String tempUnit = prefs.getString(AppState.tempUnitKey, AppState.defaultUnit);
                    // Fahrenheit conversion applies only to the displayed text; the preferences
                    // keep the Celsius values.
                    if ("F".equalsIgnoreCase(tempUnit)){
                        temp = LauncherHelper.celsiusToFahrenheit(temp);
                        randomMin = LauncherHelper.celsiusToFahrenheit(randomMin);
                        randomMax = LauncherHelper.celsiusToFahrenheit(randomMax);
                    }
                    String temperature = temp + "°" + tempUnit;
                    WeatherActivity.temperatureView.setText(temperature);
                    WeatherActivity.conditionView.setText(condition);
                    String minMax = randomMin +" - "+ randomMax +"°"+ tempUnit;
                    WeatherActivity.tempRangeView.setText(minMax);
                    WeatherActivity.lastRefreshValue.setText(prefs.getString(AppState.tempLastRefreshKey, AppState.defaultDateTime));
                }
                // This runs whether or not the null check above passed.
                WeatherActivity.pulseViews(WeatherActivity.temperatureView, WeatherActivity.conditionView, WeatherActivity.tempRangeView);
                if(TemperatureFragment.subtitle != null){
                    TemperatureFragment.updateTemperatureText();
                }
            }  catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the city name as its first argument; the two flags choose which consumers receive the
     * response text in onPostExecute.
     */
    public static class WeatherFetchTask extends AsyncTask<String, String, String> {
        @SuppressLint("StaticFieldLeak")
        Context ctx;
        SharedPreferences prefs;
        boolean saveResults;
        boolean updateWidget;

        public WeatherFetchTask(Context context, SharedPreferences prefs, boolean saveResults, boolean updateWidget){
            this.ctx = context;
            this.prefs = prefs;
            this.saveResults = saveResults;
            this.updateWidget = updateWidget;
        }

        @Override
        protected void onPostExecute(String result) {
            if (saveResults){
                applyWeatherJson(prefs, result);
            }
            if(updateWidget){
                WeatherActivity.showCityResult(ctx, result);
            }
        }

        @Override
        protected String doInBackground(String... args) {
            String response = "";
            if (LauncherHelper.isNetworkConnected(ctx)) {
                // query the current weather by city name
                final String url = "http://api.openweathermap.org/data/2.5/weather?q=" + android.net.Uri.encode(args[0]) + "&units=metric&APPID=" + AppState.weatherApiKey;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // HttpURLConnection throws here on an error status such as an unknown city, so
                    // the catch below returns an empty string instead of an error body.
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    StringBuffer sb = new StringBuffer();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        // A newline is appended after each line, so the returned text ends with a
                        // trailing newline; the JSON parser accepts it.
                        sb.append(line);
                        sb.append("\n");
                    }
                    reader.close();
                    connection.disconnect();
                    response = sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return response;
        }
    }


}
