/*
 * Each click builds and shows a new picker dialog that always starts at Color.GREEN, whatever the
 * current setting is. It passes itself to ColorPickedCallback, which reads this listener's
 * package-visible fields directly when a colour is confirmed.
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

// Opens the color picker dialog; the chosen color is applied by ColorPickedCallback.
class ColorPickerListener implements View.OnClickListener {
    final Context context;
    final String dialogType;
    final SharedPreferences prefs;
    final Activity activity;

    ColorPickerListener(Context context, String dialogType,
                        SharedPreferences prefs, Activity activity) {
        this.context = context;
        this.dialogType = dialogType;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(context, Color.GREEN,
                new ColorPickedCallback(this));
        ambilWarnaDialog.show();
    }
}
