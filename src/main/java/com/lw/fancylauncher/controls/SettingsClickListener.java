/*
 * Quick-settings gear: replaces the content of the shared AppState.appInfoPanel with a freshly
 * built settings panel and shows it. The panel is built from Launcher's static screen size, prefs,
 * theme colour and typeface, so those must be set before the first click.
 */
package com.lw.fancylauncher.controls;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.menu.SettingsPanel;

class SettingsClickListener implements View.OnClickListener {
	final QuickSettingsFragment owner;

	SettingsClickListener(final QuickSettingsFragment owner) {
		this.owner = owner;
	}

	public void onClick(final View view) {
		// Expects the first child of appInfoPanel to be a RelativeLayout; any other type makes
		// this cast throw.
		final RelativeLayout contentWrapper = (RelativeLayout) AppState.appInfoPanel.getChildAt(0);

		// Cleared first so the rebuilt settings panel is the only content, however many times this
		// runs.
		contentWrapper.removeAllViews();

		// A new panel is built on every click, so it always reflects the current prefs and theme
		// colour.
		contentWrapper.addView(SettingsPanel.buildSettingsPanel(Launcher.appContext , Launcher.screenWidth, Launcher.screenHeight, Launcher.prefs, Launcher.themeColor,
				Launcher.typeface));

		AppState.appInfoPanel.setVisibility(RelativeLayout.VISIBLE);
	}
}
