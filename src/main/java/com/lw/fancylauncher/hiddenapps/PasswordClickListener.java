/*
 * Handles a tap on the password row. When IS_CONFIGURATION_DONE is set, it clears that flag,
 * overwrites SAVED_PASSWORD with a fixed string and shows a toast. Otherwise it opens
 * ConfigureActivity to set a password up. Either way it then hides HiddenAppsActivity.dialogBack.
 */
package com.lw.fancylauncher.hiddenapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.ConfigureActivity;
import com.lw.fancylauncher.hiddenapps.activities.HiddenAppsActivity;

class PasswordClickListener implements View.OnClickListener {

    final SharedPreferences prefs;
    final Context context;

    PasswordClickListener(SharedPreferences prefs, Context context) {
this.prefs=prefs;
this.context=context;
    }

    @Override
    public void onClick(View v) {
        if (prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
            prefs.edit().putBoolean("IS_CONFIGURATION_DONE", false).apply();
            prefs.edit().putString("SAVED_PASSWORD","aaaaa").apply();
            Toast.makeText(context, context.getResources().getString(R.string.passRemoved), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(context, ConfigureActivity.class);
            context.startActivity(intent);
        }
        HiddenAppsActivity.dialogBack.setVisibility(View.GONE);
    }
}
