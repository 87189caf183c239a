/*
 * Drives the launcher's quick settings page under Robolectric, through the Screens helpers and the
 * static views QuickSettingsFragment exposes. The first test seeds the radio states, airplane mode
 * and a battery broadcast, then reads the battery text and the icon tints. The second registers
 * resolvable intents, clicks each control in turn and checks the intent it starts. It ends by
 * checking that no intent is left over.
 */
package com.lw.fancylauncher.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.net.wifi.WifiManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.widget.ImageView;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingsTest {

    /**
     * Returns the colour of the PorterDuff filter on an icon. The cast holds only while the icons
     * are tinted with a PorterDuffColorFilter, and getColor fails if no filter is set.
     */
    static int tint(ImageView icon) {
        return ((PorterDuffColorFilter) icon.getColorFilter()).getColor();
    }

    @Test
    public void pageZeroShowsTheBatteryAndTintsTheRadiosByTheirState() {
        Context app = Screens.app();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // Bluetooth is switched off through the shadow adapter, so its icon is expected white
        // rather than the theme colour.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // A value of 1 marks airplane mode as on, so the aero icon is expected to carry the theme
        // tint.
        Settings.System.putInt(app.getContentResolver(), "airplane_mode_on", 1);
        // A sticky broadcast stays available to a receiver registered later, and the launcher
        // starts only afterwards. Level 73 over scale 100 is what should read "73%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 73).putExtra("scale", 100));
        Screens.startLauncher();
        Screens.idleFor(2000);
        assertEquals("73%", QuickSettingsFragment.percentText.getText().toString());
        // themeColor is held as hex digits without the leading '#', so the expected tint is parsed
        // after prefixing one.
        int theme = Color.parseColor("#" + Launcher.themeColor);
        assertEquals(theme, tint(QuickSettingsFragment.wifiIcon));
        assertEquals(Color.WHITE, tint(QuickSettingsFragment.bluetoothIcon));
        assertEquals(theme, tint(QuickSettingsFragment.aeroIcon));
    }

    @Test
    public void theIconsBatteryClockAndMapOpenTheirScreens() throws Exception {
        // Both actions are made resolvable so the battery panel and alarm clock clicks have a
        // target to start.
        Screens.resolves(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        Screens.resolves(new Intent(AlarmClock.ACTION_SET_ALARM));
        Screens.install("com.google.android.apps.maps", "com.google.android.maps.MapsActivity", "Maps");
        Screens.startLauncher();
        QuickSettingsFragment.wifiIcon.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, Screens.nextStarted().getAction());
        QuickSettingsFragment.bluetoothIcon.performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, Screens.nextStarted().getAction());
        QuickSettingsFragment.dataIcon.performClick();
        // Data usage is opened through an explicit settings component rather than an action, so
        // the class name is compared.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                Screens.nextStarted().getComponent().getClassName());
        QuickSettingsFragment.aeroIcon.performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, Screens.nextStarted().getAction());
        QuickSettingsFragment.batteryPanel.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, Screens.nextStarted().getAction());
        // Alarm clock and map have no field of their own; they are found in the layout by the type
        // of their click listener.
        Screens.withListener(QuickSettingsFragment.rootLayout, AlarmClockClickListener.class).performClick();
        assertEquals(AlarmClock.ACTION_SET_ALARM, Screens.nextStarted().getAction());
        Screens.withListener(QuickSettingsFragment.rootLayout, MapClickListener.class).performClick();
        assertEquals("com.google.android.apps.maps", Screens.nextStarted().getComponent().getPackageName());
        // Each click started exactly one screen, and nothing further is left to read.
        assertNull(Screens.nextStarted());
    }
}
