/*
 * Builds a one-item password row: a vertical layout half the screen wide, white with a 4 px black
 * border, holding one centered black TextView. The text is chosen once, from
 * IS_CONFIGURATION_DONE, as either the remove-password or the set-password string. Tapping it runs
 * PasswordClickListener with the same preferences and context. The row does not change its text
 * after a tap, so showing the new state takes a newly built row.
 */
package com.lw.fancylauncher.hiddenapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.HiddenAppsActivity;

public class PasswordRowFactory {

    public static LinearLayout buildPasswordRow(Context context, int screenWidth, SharedPreferences prefs) {
        LinearLayout llPassLayout = new LinearLayout(context);
        llPassLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        llPassLayout.setOrientation(LinearLayout.VERTICAL);

        GradientDrawable passLayoutDrawable = new GradientDrawable();
        passLayoutDrawable.setCornerRadius(0.0f);
        passLayoutDrawable.setColor(Color.WHITE);
        passLayoutDrawable.setStroke(4, Color.BLACK);
        llPassLayout.setBackgroundDrawable(passLayoutDrawable);

        TextView tVPassword = new TextView(context);
        tVPassword.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
            tVPassword.setText(context.getResources().getString(R.string.removePass));
        } else {
            tVPassword.setText(context.getResources().getString(R.string.setPass));
        }

        tVPassword.setGravity(Gravity.CENTER);
        LauncherHelper.setTextSizeAndTypeface(tVPassword, AppState.unit25, HiddenAppsActivity.typeface, Typeface.NORMAL);
        tVPassword.setTextColor(Color.BLACK);
        // Padding on all sides is AppState.unit25, the same unit used for the text size.
        tVPassword.setPadding(AppState.unit25, AppState.unit25, AppState.unit25, AppState.unit25);
        llPassLayout.addView(tVPassword);

        tVPassword.setOnClickListener(new PasswordClickListener(prefs,context));

        return llPassLayout;
    }
}
