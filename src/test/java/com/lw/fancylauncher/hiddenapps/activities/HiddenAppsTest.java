/*
 * Walks the hidden-apps screens as a user reaches them from the launcher. openHiddenApps opens the
 * settings panel if needed, taps "Hidden apps" and builds the activity that was started. follow
 * builds whatever activity the last action started, after checking its class. type taps keypad
 * buttons one character at a time by their text. The tests cover listing, launching and unhiding a
 * hidden app; setting a PIN with a security question and answer, unlocking and removing it; and
 * resetting a forgotten PIN with the answer. PIN state lives in the shared preferences under keys
 * such as SAVED_PASSWORD.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.controls.QuickSettingsFragment;
import com.lw.fancylauncher.database.LauncherDatabase;
import com.lw.fancylauncher.drawer.AppInfo;
import com.lw.fancylauncher.drawer.HomeRefresher;
import com.lw.fancylauncher.hiddenapps.HiddenAppsAdapter;
import com.lw.fancylauncher.hiddenapps.security.SecurityAnswerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HiddenAppsTest {

    /** Settings -> Hidden apps, as the user opens it from the launcher. */
    static HiddenAppsActivity openHiddenApps() throws Exception {
        // The settings control is clicked only while the panel is hidden, so a second call in the
        // same test reuses the open panel.
        if (AppState.appInfoPanel.getVisibility() != View.VISIBLE) {
            Screens.withListener(QuickSettingsFragment.rootLayout,
                    Class.forName("com.lw.fancylauncher.controls.SettingsClickListener")).performClick();
        }
        Screens.tap(AppState.appInfoPanel, "Hidden apps");
        Intent intent = Screens.nextStarted();
        assertEquals(HiddenAppsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not run started intents, so the activity is built from the captured
        // intent and taken through setup to the resumed state.
        return Robolectric.buildActivity(HiddenAppsActivity.class, intent).setup().get();
    }

    static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = Screens.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity screen, String keys) {
        // split("") yields one string per character, so "1234" becomes taps on the buttons
        // labelled "1", "2", "3" and "4".
        for (String key : keys.split("")) {
            Screens.tap(screen.getWindow().getDecorView(), key);
        }
    }

    @Test
    public void aHiddenAppIsListedLaunchedAndUnhidden() throws Exception {
        Screens.install("com.example.notes", "com.example.notes.Main", "Notes");
        ActivityController<Launcher> launcher = Screens.startLauncher();
        HiddenAppsActivity screen = openHiddenApps();
        // With nothing hidden, the empty-state text is shown.
        assertEquals(View.VISIBLE, HiddenAppsActivity.noHiddenAppsText.getVisibility());
        screen.finish();

        LauncherDatabase db = new LauncherDatabase(Screens.app()).open();
        // Added through the database while no hidden-apps screen is open, so reopening the screen
        // must read it from storage.
        db.addHiddenApp("com.example.notes.Main##com.example.notes");
        screen = openHiddenApps();
        ListView list = HiddenAppsActivity.hiddenAppsList;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // A row recycled for a hidden app that is no longer installed shows and unhides nothing.
        HiddenAppsAdapter stale = new HiddenAppsAdapter(new ArrayList<>(Arrays.asList(
                "com.example.notes.Main##com.example.notes", "com.example.gone.Main##com.example.gone")), screen);
        // Position 1 is handed the view built for position 0, so any label or click handler left
        // over from Notes would show up here.
        View recycled = stale.getView(1, stale.getView(0, null, list), list);
        assertNull(Screens.text(recycled, "Notes"));
        recycled.findViewById(R.id.tVLockUnlock).performClick();
        // Still one entry: clicking unhide on the stale row removed nothing.
        assertEquals(1, db.getHiddenApps().size());
        // Tapping the label starts the hidden app's main activity.
        Screens.tap(row, "Notes");
        assertEquals("com.example.notes.Main", Screens.nextStarted().getComponent().getClassName());
        Screens.tap(row, "Unhide");
        assertTrue(db.getHiddenApps().isEmpty());
        db.close();
        // Unhiding the last app brings back the empty-state text.
        assertEquals(View.VISIBLE, HiddenAppsActivity.noHiddenAppsText.getVisibility());
        screen.finish();

        // Unhiding sets IS_PACKAGE_ADDED_REMOVED. The test then clears HomeRefresher.appList and
        // pauses and resumes the launcher, so it can wait for the list to be rebuilt with Notes in
        // it.
        assertTrue(Screens.prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        HomeRefresher.appList = null;
        launcher.pause().resume();
        Screens.waitFor(() -> {
            // appList stays null until it is rebuilt and is read as empty until then.
            for (AppInfo app : HomeRefresher.appList == null ? new java.util.ArrayList<AppInfo>() : HomeRefresher.appList) {
                if ("Notes".equals(app.getLabel())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aPinQuestionAndAnswerLockTheListUntilThePasswordIsRemoved() throws Exception {
        SharedPreferences prefs = Screens.prefs();
        Screens.startLauncher();
        HiddenAppsActivity hidden = openHiddenApps();
        hidden.findViewById(R.id.setPassIv).performClick();
        assertEquals(View.VISIBLE, HiddenAppsActivity.dialogBack.getVisibility());
        Screens.tap(HiddenAppsActivity.dialogBack, "Set password");
        ConfigureActivity setup = follow(ConfigureActivity.class);

        type(setup, "1234");
        // The confirmation 1235 does not match; the first entry is kept, so the next 1234 confirms
        // and saves it.
        type(setup, "1235");
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        type(setup, "1234");
        assertEquals("1234", prefs.getString("SAVED_PASSWORD", ""));
        // A saved PIN moves the pager to page 1, the question page, and idling lets that page
        // settle before it is tapped.
        assertEquals(1, ConfigureActivity.pager.getCurrentItem());
        Screens.idle();

        View pages = setup.getWindow().getDecorView();
        Screens.tap(pages, "Next");
        // Next without a chosen question only shows a toast and stays on the page.
        assertEquals("Please select a security question", ShadowToast.getTextOfLatestToast());
        String question = "What is your favourite colour?";
        Screens.tap(pages, question);
        Screens.tap(pages, "Next");
        assertEquals(question, prefs.getString("SAVED_SECURITY_QUE", ""));
        // Choosing a question saves it and moves to page 2, which shows the chosen question above
        // the answer field.
        assertEquals(2, ConfigureActivity.pager.getCurrentItem());
        Screens.idle();
        assertEquals(question, SecurityAnswerFragment.selectedQueView.getText().toString());
        Screens.tap(pages, "Done");
        // Done with an empty answer is refused with a toast.
        assertEquals("Please provide an answer", ShadowToast.getTextOfLatestToast());
        ((EditText) setup.findViewById(R.id.editTextAnswer)).setText("blue");
        Screens.tap(pages, "Done");
        // Configuration is marked done only after a non-empty answer, and the setup screen then
        // finishes.
        assertTrue(prefs.getBoolean("IS_CONFIGURATION_DONE", false));
        assertTrue(setup.isFinishing());
        hidden.finish();

        hidden = openHiddenApps();
        // With a PIN configured, opening hidden apps now also starts LockScreenActivity.
        LockScreenActivity lock = follow(LockScreenActivity.class);
        type(lock, "1111");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // A wrong PIN leaves the lock screen open.
        assertFalse(lock.isFinishing());
        // Clear takes back the last digit: 1, 2, clear, 2, 3, 4 is 1234.
        type(lock, "12");
        Screens.tap(lock.getWindow().getDecorView(), "CLR");
        type(lock, "234");
        // The right PIN finishes the lock screen.
        assertTrue(lock.isFinishing());

        hidden.findViewById(R.id.setPassIv).performClick();
        Screens.tap(HiddenAppsActivity.dialogBack, "Remove password");
        assertEquals("Password removed", ShadowToast.getTextOfLatestToast());
        hidden.finish();
        openHiddenApps();
        // After removal, opening hidden apps starts no lock screen.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void aForgottenPinIsResetAfterTheRightAnswer() throws Exception {
        // Seeds the preferences as a finished configuration, bypassing the setup screens.
        Screens.prefs().edit().putBoolean("IS_CONFIGURATION_DONE", true).putString("SAVED_PASSWORD", "1234")
                .putString("SAVED_SECURITY_QUE", "What is your favourite colour?")
                .putString("SAVED_SECURITY_ANS", "blue").apply();
        Screens.startLauncher();
        openHiddenApps();
        LockScreenActivity lock = follow(LockScreenActivity.class);
        Screens.tap(lock.getWindow().getDecorView(), "Forgot password?");
        ResetPassword reset = follow(ResetPassword.class);
        // The lock screen stays open beneath the reset screen and takes the new PIN at the end.
        assertFalse(lock.isFinishing());
        EditText answer = reset.findViewById(R.id.editText);
        answer.setText("red");
        reset.findViewById(R.id.doneBtn).performClick();
        assertEquals("Answer does not match", ShadowToast.getTextOfLatestToast());
        View hint = reset.findViewById(R.id.hintTv);
        // The hint control appears after a wrong answer.
        assertEquals(View.VISIBLE, hint.getVisibility());
        Screens.tap(reset.getWindow().getDecorView(), "Show hint");
        // The hint reveals only the first letter of the stored answer.
        assertEquals("Hint: the answer starts with b", ((android.widget.TextView) hint).getText().toString());
        // "Blue" is accepted against the stored "blue", so the answer check ignores case.
        answer.setText("Blue");
        reset.findViewById(R.id.doneBtn).performClick();

        ResetPasswordLockScreen newPin = follow(ResetPasswordLockScreen.class);
        // A single four-digit entry saves the new PIN at once, with no confirmation step, and both
        // reset screens finish.
        type(newPin, "5678");
        assertEquals("5678", Screens.prefs().getString("SAVED_PASSWORD", ""));
        assertEquals("Password set", ShadowToast.getTextOfLatestToast());
        assertTrue(newPin.isFinishing());
        assertTrue(reset.isFinishing());

        // The lock screen opened earlier accepts the new PIN.
        type(lock, "5678");
        assertTrue(lock.isFinishing());
    }
}
