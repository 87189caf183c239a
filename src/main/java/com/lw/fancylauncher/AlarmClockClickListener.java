/*
 * Click handler that passes the app-wide static context to LauncherHelper to launch the alarm
 * clock; it keeps the Launcher it was built with.
 */
package com.lw.fancylauncher;

import android.view.View;

/**
 * A click opens the alarm clock through LauncherHelper; the clicked view is not read.
 */
class AlarmClockClickListener implements View.OnClickListener {
    final Launcher launcher;

    AlarmClockClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        LauncherHelper.openAlarmClock(Launcher.appContext);
    }
}
