/*
 * Refreshes the quick settings page and the music controls, then reposts itself on
 * launcher.delayHandler every 5 seconds. Each run compares saved values (day of month, battery
 * level, plugged-in state) with current readings and rebuilds the matching child of
 * QuickSettingsFragment.rootLayout by index. It also tints the toggle icons from current radio
 * states, syncs the play/pause image and turns on the visualizer while music plays. Each run
 * schedules the next, so starting it twice gives two loops.
 */
package com.lw.fancylauncher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.lw.fancylauncher.controls.QuickSettingsFragment;

class PeriodicRefreshTask implements Runnable {
    final Launcher launcher;

    PeriodicRefreshTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (!Launcher.prefs.getString("TODAY_DATE", "33").equals(LauncherHelper.getDayOfMonth())) {
            // Child 0 is taken as the slider; with no layout yet, the rebuild is skipped.
            if (QuickSettingsFragment.rootLayout != null && QuickSettingsFragment.rootLayout.getChildAt(0) != null) {
                QuickSettingsFragment.rootLayout.removeViewAt(0);
                // Removing and re-adding at index 0 keeps the slider first. Example: screenWidth
                // 1080, contentHeight 1800 and unitSize 40 give an offset of 300 + 10 + 77 -
                // 270 = 117.
                QuickSettingsFragment.rootLayout.addView(QuickSettingsFragment.createSlider(Launcher.appContext, Launcher.screenWidth / 2, Launcher.screenWidth / 2, Launcher.contentHeight / 6 + Launcher.unitSize / 4 + Launcher.screenWidth / 14 - Launcher.screenWidth / 2 / 2, Launcher.themeColor), 0);
            }
            // The day is saved even when the rebuild was skipped, so the slider is rebuilt next
            // only when the day changes again.
            Launcher.prefs.edit().putString("TODAY_DATE", LauncherHelper.getDayOfMonth()).apply();
        }
        // batteryLevel holds the battery level seen on the previous run. A change rebuilds the
        // battery panel at child 1.
        if (Launcher.batteryLevel != LauncherHelper.getBatteryLevel(Launcher.appContext)) {
            // Child 1 holds the battery panel, rebuilt with the same size and offset as in the
            // plugged-in branch below.
            if (QuickSettingsFragment.rootLayout != null && QuickSettingsFragment.rootLayout.getChildAt(1) != null) {
                QuickSettingsFragment.rootLayout.removeViewAt(1);
                // Example with width 1080, contentHeight 1800 and unitSize 40: 5400 / 8 = 675,
                // half is 337, and the offset is 900 - 100 = 800.
                QuickSettingsFragment.rootLayout.addView(QuickSettingsFragment.createBatteryPanel(Launcher.appContext, Launcher.screenWidth * 5 / 8, Launcher.screenWidth * 5 / 8 / 2, Launcher.contentHeight / 2 - Launcher.unitSize * 5 / 2), 1);
            }
            // Saved even if the panel could not be rebuilt, so the next rebuild waits for another
            // change in level.
            Launcher.batteryLevel = LauncherHelper.getBatteryLevel(Launcher.appContext);
        }
        if (QuickSettingsFragment.percentText != null) {
            // Refreshed on every run, not only on change; the (int) cast drops any fraction before
            // the percent sign.
            QuickSettingsFragment.percentText.setText(((int) LauncherHelper.getBatteryLevel(Launcher.appContext)) + "%");
        }
        // pluggedIn holds the previous plugged-in state. A change rebuilds the same panel, so if
        // both values change in one run, the panel is rebuilt twice.
        if (Launcher.pluggedIn != LauncherHelper.isPluggedIn(Launcher.appContext)) {
            if (QuickSettingsFragment.rootLayout != null && QuickSettingsFragment.rootLayout.getChildAt(1) != null) {
                QuickSettingsFragment.rootLayout.removeViewAt(1);
                QuickSettingsFragment.rootLayout.addView(QuickSettingsFragment.createBatteryPanel(Launcher.appContext, Launcher.screenWidth * 5 / 8, Launcher.screenWidth * 5 / 8 / 2, Launcher.contentHeight / 2 - Launcher.unitSize * 5 / 2), 1);
            }
            Launcher.pluggedIn = LauncherHelper.isPluggedIn(Launcher.appContext);
        }
        // bluetoothIcon is tinted under a null test of wifiIcon, and the next block does the
        // reverse, so both icons have to be assigned together.
        if (QuickSettingsFragment.wifiIcon != null) {
            if (LauncherHelper.isBluetoothEnabled(Launcher.appContext)) {
                // themeColor must be hex digits without '#'; otherwise Color.parseColor throws
                // IllegalArgumentException before the next run is posted.
                QuickSettingsFragment.bluetoothIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            } else {
                QuickSettingsFragment.bluetoothIcon.setColorFilter(Color.WHITE);
            }
        }
        if (QuickSettingsFragment.bluetoothIcon != null) {
            if (LauncherHelper.isWifiEnabled(Launcher.appContext)) {
                QuickSettingsFragment.wifiIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            } else {
                QuickSettingsFragment.wifiIcon.setColorFilter(Color.WHITE);
            }
        }
        // Tinted with the theme color when on and white when off.
        if (QuickSettingsFragment.dataIcon != null) {
            if (LauncherHelper.isMobileDataEnabled(Launcher.appContext)) {
                QuickSettingsFragment.dataIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            } else {
                QuickSettingsFragment.dataIcon.setColorFilter(Color.WHITE);
            }
        }
        if (QuickSettingsFragment.aeroIcon != null) {
            if (LauncherHelper.isAirplaneModeOn(Launcher.appContext)) {
                QuickSettingsFragment.aeroIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            } else {
                QuickSettingsFragment.aeroIcon.setColorFilter(Color.WHITE);
            }
        }
        // mediaPlayer is used here and below without a null check, so it must exist before the
        // first run.
        if (Launcher.mediaPlayer.isPlaying() && Launcher.playPauseButton != null && !Launcher.playPauseButton.equals(R.drawable.pause_white)) {
            Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
        } else if (!Launcher.mediaPlayer.isPlaying() && Launcher.playPauseButton != null && !Launcher.playPauseButton.equals(R.drawable.play)) {
            Launcher.playPauseButton.setImageResource(R.drawable.play);
        }
        if (Launcher.mediaPlayer.isPlaying()) {
            // From API 23, the visualizer is enabled only when RECORD_AUDIO is granted.
            // On earlier versions, permissions are granted at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(Launcher.appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // visualizer must also exist once music plays; nothing here disables it when
                    // playback stops.
                    Launcher.visualizer.setEnabled(true);
                }
            } else {
                Launcher.visualizer.setEnabled(true);
            }
        }
        // Because the repost comes last, an exception earlier in the run stops the loop; removing
        // this Runnable's callbacks from delayHandler stops it too.
        launcher.delayHandler.postDelayed(this, 5000L);
    }
}
