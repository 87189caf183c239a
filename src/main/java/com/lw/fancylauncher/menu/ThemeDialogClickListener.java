/*
 * Click handler that fills the launcher's shared secondary panel with a freshly built theme color
 * picker and makes the panel visible.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.AppState;

class ThemeDialogClickListener implements View.OnClickListener {

    final Context context;
    final SharedPreferences preferences;
    final int width;
    final String themeColor;
    final Typeface typeface;

    ThemeDialogClickListener(Context context, SharedPreferences preferences, int width, String themeColor, Typeface typeface){
        this.context = context;
        this.preferences = preferences;
        this.width = width;
        this.themeColor = themeColor;
        this.typeface = typeface;
    }

    @Override
    public void onClick(View v) {
        // This assumes the secondary panel already exists and that its first child is a
        // RelativeLayout; otherwise the call throws. Removing the old children first keeps only
        // one dialog inside.
        RelativeLayout secondaryPanelInnerLayout = (RelativeLayout) AppState.secondaryPanel.getChildAt(0);
        secondaryPanelInnerLayout.removeAllViews();
        // Passing ColorsDialog makes picks update THEME_COLOR. The builder receives the static
        // Launcher.activity, which is the activity the setters recreate.
        secondaryPanelInnerLayout.addView(ThemeDialogBuilder.buildColorPicker(context, preferences, Launcher.activity, width, themeColor, "ColorsDialog", typeface));
        AppState.secondaryPanel.setVisibility(View.VISIBLE);
    }
}
