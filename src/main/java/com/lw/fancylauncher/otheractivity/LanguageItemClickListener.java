/*
 * Handles a tap on a language row by recording the change in preferences and passing the matching
 * code to LanguageActivity.setLanguage.
 */
package com.lw.fancylauncher.otheractivity;

import android.view.View;
import android.widget.AdapterView;

import com.lw.fancylauncher.AppState;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageActivity languageActivity;

    LanguageItemClickListener(LanguageActivity languageActivity) {
        this.languageActivity = languageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the change flag and the chosen display name before setLanguage runs, because
        // setLanguage finishes the activity.
        languageActivity.preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
        languageActivity.preferences.edit().putString("LANGUAGE_NAME", languageActivity.languageNames[position]).apply();
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
        // The row position indexes languageCodes, which matches because the adapter's list was
        // copied in languageNames order.
        languageActivity.setLanguage(languageActivity.languageCodes[position], languageActivity.preferences);
    }
}
