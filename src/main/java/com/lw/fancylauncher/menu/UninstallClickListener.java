/*
 * On click, starts the system uninstall screen for packageNames[1], sets the
 * IS_PACKAGE_ADDED_REMOVED preference and hides the shared info panel.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.lw.fancylauncher.AppState;

class UninstallClickListener implements View.OnClickListener{

    final Context context;
    final String[] packageNames;
    final SharedPreferences preferences;

    UninstallClickListener(String[] packageNames, Context context, SharedPreferences preferences){
        this.packageNames = packageNames;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // Precondition: the array has at least two elements, meaning the source string contained
        // "##".
        String packageName = packageNames[1];
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE,packageURI);
        }
        context.startActivity(uninstallIntent);
        // The flag is written right after the uninstall screen is launched and before the user
        // confirms, so it is true even if the uninstall is cancelled; apply() writes to disk
        // asynchronously.
        preferences.edit()
                .putBoolean("IS_PACKAGE_ADDED_REMOVED", true)
                .apply();
        
        if(AppState.appInfoPanel!=null) AppState.appInfoPanel.setVisibility(View.GONE);
    }
}
