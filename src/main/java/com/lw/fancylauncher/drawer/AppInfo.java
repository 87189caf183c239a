/*
 * Holds one launchable app for the drawer: its package, activity name, display label and sort
 * name. The activity name and the label are filled in lazily by resolveActivityName and
 * resolveLabel, so their getters return null until those run.
 */
package com.lw.fancylauncher.drawer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.io.File;

public class AppInfo {
	private String activityName;
	private String cachedLabel;
	private String sortName;
	private final Context context;
	private String label;
	private final ApplicationInfo applicationInfo;
	private final ResolveInfo resolveInfo;
	/**
	 * False until resolveLabel finds the APK file on disk; while it stays false, every
	 * resolveLabel call checks the file again.
	 */
	private boolean installed;
	private final File sourceFile;

	public AppInfo(Context context, ApplicationInfo applicationInfo, ResolveInfo resolveInfo) {
		this.context = context;
		this.applicationInfo = applicationInfo;
		this.resolveInfo = resolveInfo;
		this.sourceFile = new File(applicationInfo.sourceDir);
	}

	public ApplicationInfo getApplicationInfo() {
		return this.applicationInfo;
	}

	public String getPackageName() {
		return getApplicationInfo().packageName;
	}

	public String getSortName() {
		return this.sortName;
	}

	public String getLabel() {
		return this.label;
	}

	public void resolveActivityName() {
		this.activityName = this.resolveInfo.activityInfo.name;
	}

	public void resolveLabel() {
		// Runs on the first call, since installed starts false, and again on each call while the
		// app is missing; once a label has loaded from an existing APK, it is kept.
		if (this.label == null && this.cachedLabel == null || !this.installed) {
			if(!this.sourceFile.exists()) {
				this.installed = false;
				this.label = this.applicationInfo.packageName;
			} else {
				this.installed = true;
				CharSequence seq = this.resolveInfo.activityInfo.loadLabel(this.context.getPackageManager());
				this.label = seq != null ? seq.toString() : this.applicationInfo.packageName;
			}
		}
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	public String getActivityName() {
		return this.activityName;
	}
}
