/*
 * Orders AppInfo entries by their sort names with the default-locale Collator, so names compare by
 * that language's rules rather than by char codes.
 */
package com.lw.fancylauncher;

import com.lw.fancylauncher.drawer.AppInfo;

import java.text.Collator;
import java.util.Comparator;

class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    AppNameComparator() {
    }

    @Override
    public int compare(AppInfo appInfo, AppInfo appInfo2) {
        return collator.compare(appInfo.getSortName(), appInfo2.getSortName());
    }
}
