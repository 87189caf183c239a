/*
 * On click, records packageName as hidden in the launcher database, sets AppState.sleepTimerOn,
 * reloads the app list through HomeRefresher and hides the shared info panel. The database is
 * opened, written and closed inside the click, before the reload runs.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.view.View;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.database.LauncherDatabase;
import com.lw.fancylauncher.drawer.HomeRefresher;

class HideAppClickListener implements View.OnClickListener{

    final Context context;
    final String packageName;

    HideAppClickListener(Context context, String packageName){
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        LauncherDatabase launcherDB = new LauncherDatabase(context);
        launcherDB.open();
        launcherDB.addHiddenApp(packageName);
        launcherDB.close();
        AppState.sleepTimerOn = true;
        HomeRefresher.loadApps(context);
        
        if(AppState.appInfoPanel!=null) AppState.appInfoPanel.setVisibility(View.GONE);
    }
}
