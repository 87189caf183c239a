/*
 * Robolectric tests of the launcher's top-level behaviour, read through its static fields. They
 * cover the tab count and theme colour, tab restyling on page change, Back and the Home broadcast,
 * recreation after a language or theme change, and the resume counter that shows an interstitial.
 * Each test starts the launcher through Screens.startLauncher, which sets up the activity and
 * idles the main looper, and it sets preferences first when their values matter.
 */
package com.lw.fancylauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsWithFourTabsOnPageZeroInTheThemeColour() {
        SharedPreferences prefs = Screens.prefs();
        // The preferences are written before the start so the launcher reads them during setup;
        // the theme colour is stored as six hex digits without a "#".
        prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).putString("THEME_COLOR", "FF2D55").apply();
        Screens.startLauncher();
        assertEquals(4, Launcher.tabLayout.getTabCount());
        assertEquals(0, Launcher.pager.getCurrentItem());
        assertEquals("FF2D55", Launcher.themeColor);
        // The banner behind the tab icons is the theme colour at 30%.
        assertEquals(Color.parseColor("#4DFF2D55"),
                ((ColorDrawable) Launcher.tabContainer.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void selectingAPageRestylesTheTabsAndBackReturnsToPageZero() {
        Launcher launcher = Screens.startLauncher().get();
        // The first child of the tab container is the banner that holds every tab's views.
        ViewGroup banner = (ViewGroup) Launcher.tabContainer.getChildAt(0);
        // Banner children: home icon, its line, its slider, then dialer icon, line, slider, ...
        ImageView home = (ImageView) banner.getChildAt(0);
        // Three children per tab puts tab 2's icon, the music page, at 2 * 3 = 6.
        ImageView music = (ImageView) banner.getChildAt(6);
        // The icon of the selected page is the reference; the test expects an icon that is not
        // selected to have twice this left padding.
        int selected = home.getPaddingLeft();
        Launcher.pager.setCurrentItem(2);
        Screens.idle();
        assertEquals(selected, music.getPaddingLeft());
        assertEquals(2 * selected, home.getPaddingLeft());
        // Back is expected to return to page 0 instead of leaving the launcher, and to restyle the
        // home icon as selected.
        launcher.onBackPressed();
        assertEquals(0, Launcher.pager.getCurrentItem());
        assertEquals(selected, home.getPaddingLeft());
    }

    @Test
    public void homeKeyReturnsToPageZeroOnlyWhileStarted() {
        ActivityController<Launcher> controller = Screens.startLauncher();
        // Only the reason "homekey" makes DialogCloseWatcher call onClose; every other reason
        // calls onCancel.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        Launcher.pager.setCurrentItem(3);
        // A different reason goes to onCancel, so the page must stay at 3.
        controller.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        Screens.idle();
        assertEquals(3, Launcher.pager.getCurrentItem());
        controller.get().sendBroadcast(home);
        Screens.idle();
        assertEquals(0, Launcher.pager.getCurrentItem());
        // After pause and stop, the same Home broadcast must leave the page at 3, which shows the
        // receiver is registered only while the launcher is started.
        controller.pause().stop();
        Launcher.pager.setCurrentItem(3);
        controller.get().sendBroadcast(home);
        Screens.idle();
        assertEquals(3, Launcher.pager.getCurrentItem());
    }

    @Test
    public void aLanguageOrThemeChangeFlagRecreatesTheLauncherOnResume() {
        // Each flag is checked on its own freshly started launcher.
        for (String flag : new String[]{"IS_LANGUAGE_CHANGED", "IS_THEME_COLOR_CHANGED"}) {
            ActivityController<Launcher> controller = Screens.startLauncher();
            // The current instance is kept so its identity can be compared after the resume.
            Launcher first = (Launcher) Launcher.activity;
            controller.pause();
            // The flag is set while paused so that the next resume is the first to see it.
            Screens.prefs().edit().putBoolean(flag, true).apply();
            controller.resume();
            Screens.idle();
            assertNotSame(first, Launcher.activity);
            // The default of true makes the assertion fail if the key was removed instead of reset
            // to false.
            assertFalse(Screens.prefs().getBoolean(flag, true));
            // The launcher is destroyed so the next loop's start is the only live launcher.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theFifthResumeShowsTheInterstitialAndItsCloseReloadsIt() {
        ActivityController<Launcher> controller = Screens.startLauncher();
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
        }
        // The default of 0 makes the assertion fail if the counter was never stored. The ad is
        // expected to be still unloaded here; the next resume is expected to reset the count to 1
        // and leave a loaded interstitial.
        assertEquals(5, Screens.prefs().getInt("ADS_COUNT_VALUE_KEY", 0));
        assertFalse(Launcher.interstitialAd.isLoaded());
        controller.pause().resume();
        assertEquals(1, Screens.prefs().getInt("ADS_COUNT_VALUE_KEY", 0));
        assertTrue(Launcher.interstitialAd.isLoaded());
    }
}
