/*
 * Starts a city search from the typed name. The text is kept in CitySearchViewBuilder.lastQuery. A
 * non-empty name hides the check button and runs WeatherHelper.WeatherFetchTask with it, while an
 * empty one only shows a toast.
 */
package com.lw.fancylauncher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.R;

class SearchCityListener implements View.OnClickListener {
    final Context context;

    SearchCityListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        CitySearchViewBuilder.lastQuery = CitySearchViewBuilder.cityEditText.getText().toString();
        // Only the exact empty string is refused; text made only of spaces is still searched.
        if (!CitySearchViewBuilder.lastQuery.equals("")) {
            CitySearchViewBuilder.checkButton.setVisibility(View.GONE);
            (new WeatherHelper.WeatherFetchTask(context, WeatherActivity.preferences, false, true)).execute(new String[]{CitySearchViewBuilder.lastQuery});
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }
}
