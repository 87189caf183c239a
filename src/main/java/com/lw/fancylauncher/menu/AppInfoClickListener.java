/*
 * Opens the system details screen for the second "##" segment when the array has one, then hides
 * the shared AppState.appInfoPanel whether or not a screen was opened.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.AppState;

class AppInfoClickListener implements View.OnClickListener{

    final String[] packageNames;

    final Context context;

    AppInfoClickListener(String[] packageNames, Context context){
        this.packageNames = packageNames;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (packageNames.length>1) {
            AppActions.openAppDetails(packageNames[1], context);
        }
        if(AppState.appInfoPanel!=null) AppState.appInfoPanel.setVisibility(View.GONE);
    }
}
