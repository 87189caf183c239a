/*
 * Declines a found city by emptying the field, hiding the confirm panel, clearing both result
 * texts and restoring the check button; the clear button is left unchanged.
 */
package com.lw.fancylauncher.weatheractivity;

import android.view.View;

class ResetSearchListener implements View.OnClickListener {
    ResetSearchListener() {}
    @Override
    public void onClick(View v) {
        CitySearchViewBuilder.cityEditText.setText("");
        CitySearchViewBuilder.confirmPanel.setVisibility(View.GONE);
        CitySearchViewBuilder.checkButton.setVisibility(View.VISIBLE);
        CitySearchViewBuilder.detailView.setText("");
        CitySearchViewBuilder.messageView.setText("");
    }
}
