package com.lw.fancylauncher.menu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

// Shows the app details of the package, or a toast if it is not found, then hides the panel.
class OpenAppListener implements View.OnClickListener {
    final Context context;
    final String packageName;
    OpenAppListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
    @Override public void onClick(View v) {
        // openAppDetails is called only when the package has a launch intent, the check that
        // launchTarget makes; otherwise the user sees the not-found toast.
        if (context.getPackageManager().getLaunchIntentForPackage(packageName) == null) {
            Toast.makeText(context, context.getResources()
                    .getString(R.string.application_not_found),
                    Toast.LENGTH_SHORT).show();
        } else {
            LauncherHelper.openAppDetails(context, packageName);
        }
        // The panel closes in both branches.
        if (AppState.appInfoPanel != null) {
            AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
