/*
 * Robolectric tests that drive the launcher's settings panel and its rate card through the real
 * activity lifecycle. Each test starts the launcher, taps the settings arrow until
 * AppState.appInfoPanel is visible, then taps rows by their text and checks what follows: saved
 * preferences, the next started intent, a toast, or a new Launcher instance. The panels and the
 * current activity sit in static fields (AppState, Launcher.activity), so every check reads them
 * again after a tap or a recreation rather than holding on to old references.
 */
package com.lw.fancylauncher.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.controls.QuickSettingsFragment;
import com.lw.fancylauncher.customviews.WallPaperView;
import com.lw.fancylauncher.otheractivity.BackGroundWallpaper;
import com.lw.fancylauncher.otheractivity.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The controller is returned so a test can pause and resume the same launcher later; the panel
     * is already checked visible on return.
     */
    static ActivityController<Launcher> openPanel() throws Exception {
        ActivityController<Launcher> controller = Screens.startLauncher();
        tapSettingsArrow();
        return controller;
    }

    /**
     * Finds the view in the quick settings layout whose click listener is that class, loaded by
     * name, and clicks it. The visibility assertion is what every later row tap depends on, since
     * the rows are looked up inside appInfoPanel.
     */
    static void tapSettingsArrow() throws Exception {
        Screens.withListener(QuickSettingsFragment.rootLayout,
                Class.forName("com.lw.fancylauncher.controls.SettingsClickListener")).performClick();
        assertEquals(View.VISIBLE, AppState.appInfoPanel.getVisibility());
    }

    @Test
    public void aSwatchOrThePickedColourBecomesTheThemeOfTheRecreatedLauncher() throws Exception {
        openPanel();
        // Kept to prove with assertNotSame that the colour change recreated the launcher instead
        // of restyling it in place.
        Launcher first = (Launcher) Launcher.activity;
        Screens.tap(AppState.appInfoPanel, "Theme colour");
        assertEquals(View.VISIBLE, AppState.secondaryPanel.getVisibility());
        Screens.withListener(AppState.secondaryPanel, ThemeColorFF2D55Listener.class).performClick();
        // Lets the recreation run before the saved colour and the new instance are checked.
        Screens.idle();
        assertEquals("FF2D55", Screens.prefs().getString("THEME_COLOR", ""));
        assertNotSame(first, Launcher.activity);
        assertEquals("FF2D55", Launcher.themeColor);

        // The recreated launcher needs its panel opened again before the second path, the full
        // colour picker, can be reached.
        tapSettingsArrow();
        Screens.tap(AppState.appInfoPanel, "Theme colour");
        Screens.tap(AppState.secondaryPanel, "More colors");
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // The picker opens on green, and OK keeps it.
        assertEquals("00FF00", Launcher.themeColor);
    }

    @Test
    public void aPickedWallpaperIsSavedAndShownAfterResume() throws Exception {
        // The launcher is paused before the chooser activity is built, so the later resume is what
        // makes it reload the saved wallpaper.
        ActivityController<Launcher> controller = openPanel();
        Screens.tap(AppState.appInfoPanel, "Background");
        Intent chooser = Screens.nextStarted();
        assertEquals(BackGroundWallpaper.class.getName(), chooser.getComponent().getClassName());
        controller.pause();
        BackGroundWallpaper screen = Robolectric.buildActivity(BackGroundWallpaper.class, chooser).setup().get();
        int[] previews = {0};
        // The predicate counts every WallPaperView and always returns false, since the incremented
        // count is never below zero, so the search visits the whole tree and the count ends at 11
        // previews.
        Screens.find(screen.getWindow().getDecorView(), view -> view instanceof WallPaperView && ++previews[0] < 0);
        assertEquals(11, previews[0]);
        Screens.withListener(screen.getWindow().getDecorView(),
                Class.forName("com.lw.fancylauncher.otheractivity.WallpaperChoice7Listener")).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(7, Screens.prefs().getInt(AppState.selectedWallpaperKey, 0));
        controller.resume();
        Screens.idle();
        WallPaperView wallpaper = Launcher.activity.findViewById(R.id.mainBackGround);
        // The shown wallpaper's position is read from the private index field by reflection, to
        // compare it with the stored choice of 7.
        Field index = WallPaperView.class.getDeclaredField("index");
        index.setAccessible(true);
        assertEquals(7, index.getInt(wallpaper));
    }

    @Test
    public void aPickedLanguageIsSavedAndTheRecreatedLauncherRunsInIt() throws Exception {
        ActivityController<Launcher> controller = openPanel();
        Screens.tap(AppState.appInfoPanel, "Language");
        Intent languages = Screens.nextStarted();
        controller.pause();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class, languages).setup().get();
        ListView list = screen.findViewById(R.id.listViewLanguage);
        // The test relies on the list order: position 5 of the language adapter must be German.
        int german = 5;
        // The row view comes from the adapter itself, and the same number serves as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(german, null, list), german, german);
        assertEquals("de", Screens.prefs().getString("LANGUAGE_CODE", ""));
        assertTrue(Screens.prefs().getString("LANGUAGE_NAME", "").contains("German"));
        assertTrue(screen.isFinishing());
        Launcher before = (Launcher) Launcher.activity;
        controller.resume();
        Screens.idle();
        assertNotSame(before, Launcher.activity);
        assertEquals("de", Launcher.activity.getResources().getConfiguration().locale.getLanguage());
        // Today's abbreviated German day name is computed at run time, so the test holds on any
        // date and checks that getDayName(0) follows the new locale.
        assertEquals(new java.text.SimpleDateFormat("EEE", Locale.GERMAN).format(new java.util.Date()),
                LauncherHelper.getDayName(0));
    }

    @Test
    public void theDefaultLauncherBannerShowsWhileAnotherAppIsHome() throws Exception {
        openPanel();
        // While this app still resolves the home intent, the banner row does not exist.
        assertNull(Screens.text(AppState.appInfoPanel, "Make default launcher"));
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "com.example.home";
        other.activityInfo.name = "Home";
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // This app's entry for the home intent is removed and another package put in its place, so
        // home now resolves elsewhere. The arrow is tapped again so the panel is rebuilt and shows
        // the banner.
        shadowOf(Screens.app().getPackageManager()).removeResolveInfosForIntent(home, Screens.app().getPackageName());
        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(home, other);
        tapSettingsArrow();
        Screens.tap(AppState.appInfoPanel, "Make default launcher");
        assertEquals("android.settings.HOME_SETTINGS", Screens.nextStarted().getAction());
    }

    @Test
    public void theLinkRowsStartTheirIntents() throws Exception {
        openPanel();
        Screens.tap(AppState.appInfoPanel, "More apps");
        assertEquals("market://search?q=com.lw", Screens.nextStarted().getDataString());
        Screens.tap(AppState.appInfoPanel, "Share");
        // Share and Feedback start a chooser, so the real intent is the one carried in
        // EXTRA_INTENT.
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Screens.tap(AppState.appInfoPanel, "Rate us");
        assertEquals("market://details?id=com.lw.fancylauncher", Screens.nextStarted().getDataString());
        // After the Rate us row the panel may no longer be visible, so it is reopened only when
        // needed.
        openPanelAgain();
        Screens.tap(AppState.appInfoPanel, "Feedback");
        Intent mail = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        Screens.tap(AppState.appInfoPanel, "Privacy policy");
        assertEquals("http://apps.example/privacy_policy.html", Screens.nextStarted().getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves, so the Feedback row has to fall back to its toast.
        shadowOf((Application) Screens.app()).checkActivities(true);
        Screens.tap(AppState.appInfoPanel, "Feedback");
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reopens the panel only when it is hidden, so the arrow is never tapped on a panel that is
     * already open.
     */
    static void openPanelAgain() throws Exception {
        if (AppState.appInfoPanel.getVisibility() != View.VISIBLE) {
            tapSettingsArrow();
        }
    }

    @Test
    public void theRateCardShowsAfterEnoughResumes() throws Exception {
        // Starting the launcher is the first resume, so the loop counts resumes two and three, and
        // the card first shows on the fourth.
        ActivityController<Launcher> controller = Screens.startLauncher();
        for (int resume = 2; resume <= 3; resume++) {
            controller.pause().resume();
        }
        assertEquals(View.GONE, AppState.appInfoPanel.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, AppState.appInfoPanel.getVisibility());
        // Remind me later hides the card, sets the target to 6 and resets the running count to 0.
        // Six more resumes then keep it hidden, and the seventh shows it.
        Screens.tap(AppState.appInfoPanel, "Remind me later");
        assertEquals(View.GONE, AppState.appInfoPanel.getVisibility());
        assertEquals(6, Screens.prefs().getInt("APP_RATER_TARGET_INDEX", 0));
        assertEquals(0, Screens.prefs().getInt("APP_RATER_RUNNING_INDEX", -1));

        for (int resume = 0; resume < 6; resume++) {
            controller.pause().resume();
        }
        assertEquals(View.GONE, AppState.appInfoPanel.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, AppState.appInfoPanel.getVisibility());
        Screens.withListener(AppState.appInfoPanel, RateStarsListener.class).performClick();
        assertEquals("market://details?id=com.lw.fancylauncher", Screens.nextStarted().getDataString());
        // Once rating is done, eight more resumes never bring the card back, and the launcher is
        // still alive at the end.
        assertTrue(Screens.prefs().getBoolean("IS_RATING_DONE", false));
        for (int resume = 0; resume < 8; resume++) {
            controller.pause().resume();
        }
        assertEquals(View.GONE, AppState.appInfoPanel.getVisibility());
        assertNotNull(controller.get());
    }
}
