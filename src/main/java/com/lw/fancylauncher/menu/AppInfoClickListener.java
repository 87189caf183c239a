package com.lw.fancylauncher.menu;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.AppState;

class AppInfoClickListener implements View.OnClickListener{

    final String[] packageNames;

    final Context context;

    AppInfoClickListener(String[] packageName, Context context2){
        packageNames = packageName;
        context = context2;
    }

    @Override
    public void onClick(View view) {
        // Opens app details only when the split produced a second part. The info panel is hidden
        // in either case.
        if (packageNames.length>1) {
            AppActions.openAppDetails(packageNames[1], context);
        }
        if(AppState.appInfoPanel!=null) AppState.appInfoPanel.setVisibility(View.GONE);
    }
}
