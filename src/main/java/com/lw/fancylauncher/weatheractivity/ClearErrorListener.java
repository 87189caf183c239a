/*
 * Dismisses a not-found result by emptying the field, hiding the clear button and showing the
 * check button again.
 */
package com.lw.fancylauncher.weatheractivity;

import android.view.View;

class ClearErrorListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CitySearchViewBuilder.cityEditText.setText("");
        CitySearchViewBuilder.clearButton.setVisibility(View.GONE);
        CitySearchViewBuilder.checkButton.setVisibility(View.VISIBLE);
    }
}
