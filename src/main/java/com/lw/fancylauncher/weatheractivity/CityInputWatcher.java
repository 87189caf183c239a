/*
 * Watches the city search field and, on the first edit after a result is shown, puts the search
 * panel back into its input state through the views in CitySearchViewBuilder's static fields.
 */
package com.lw.fancylauncher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CityInputWatcher implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A hidden check button means a result or an error is showing; once the button is visible
        // again, later keystrokes change nothing.
        if(CitySearchViewBuilder.checkButton.getVisibility() != View.VISIBLE) {
            CitySearchViewBuilder.confirmPanel.setVisibility(View.GONE);
            CitySearchViewBuilder.checkButton.setVisibility(View.VISIBLE);
            CitySearchViewBuilder.clearButton.setVisibility(View.GONE);
            CitySearchViewBuilder.detailView.setText("");
            CitySearchViewBuilder.messageView.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
