/*
 * Handles taps and long presses on app icons, using the app name and package name stored as view
 * tags. Both record the view in AppState.selectedView. A tap launches the package, and a long
 * press rebuilds the info card in appInfoPanel's first child and shows the panel.
 */
package com.lw.fancylauncher;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.menu.AppInfoCard;

public class AppIconListener implements View.OnLongClickListener, View.OnClickListener {
	@Override
	public void onClick(View view) {
		if (view != null) {
			AppState.selectedView=view;			
			// String.valueOf turns a missing tag into the text "null", which is still passed on.
			String packageName=String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
			LauncherHelper.launchFirstAvailable(Launcher.appContext, packageName);
		
			
		}
	}
	
	@Override
	public boolean onLongClick(View view) {
		AppState.selectedView=view;
		if (view.getTag(R.string.APP_NAME) != null && view.getTag(R.string.APP_PACKAGE_NAME) != null) {
			String name=String.valueOf(view.getTag(R.string.APP_NAME));
			String packageName=String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
			RelativeLayout relativeLayout=(RelativeLayout)AppState.appInfoPanel.getChildAt(0);
			relativeLayout.removeAllViews();			
			View appInfoView= AppInfoCard.buildAppInfoView(Launcher.activity,Launcher.screenWidth,Launcher.themeColor,
                    name, packageName, Launcher.typeface);
			relativeLayout.addView(appInfoView);		
			AppState.appInfoPanel.setVisibility(View.VISIBLE);	
		}
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
