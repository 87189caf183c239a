/*
 * One Robolectric test walks through the dialer page. It finds that page's view among the
 * launcher's fragments and types by tapping key labels. It checks backspace and long-press clear,
 * then presses call before and after the CALL_PHONE permission is granted.
 */
package com.lw.fancylauncher.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {

    static String number() {
        // Reads the number from PrimaryFragmentFactory's static field, which the keys and the call
        // button change.
        return PrimaryFragmentFactory.numberField.getText().toString();
    }

    @Test
    public void theKeypadEditsTheNumberAndCallPlacesTheCallOnceGranted() {
        Launcher launcher = Screens.startLauncher().get();
        View dialer = null;
        // The test needs a PrimaryFragmentFactory among the launcher's fragments; with none,
        // dialer stays null and the taps below fail.
        for (Fragment page : launcher.getSupportFragmentManager().getFragments()) {
            if (page instanceof PrimaryFragmentFactory) {
                dialer = page.getView();
            }
        }
        // split("") yields one-character strings, so this makes sixteen taps. The expected text
        // holds only the first fifteen characters, dropping the final "3".
        for (String key : "0123456789*#0123".split("")) {
            Screens.tap(dialer, key);
        }
        assertEquals("0123456789*#012", number());
        View backspace = Screens.withListener(dialer, BackspaceClickListener.class);
        // One click removes the last character and a long click clears the whole field.
        backspace.performClick();
        assertEquals("0123456789*#01", number());
        backspace.performLongClick();
        assertEquals("", number());

        View call = Screens.withListener(dialer, CallClickListener.class);
        Screens.tap(dialer, "5");
        // Without CALL_PHONE, call requests the permission instead of calling; Robolectric records
        // that request as a started activity with the REQUEST_PERMISSIONS action.
        call.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.nextStarted().getAction());

        shadowOf((Application) Screens.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(dialer, "#");
        call.performClick();
        Intent placed = Screens.nextStarted();
        assertEquals(Intent.ACTION_CALL, placed.getAction());
        // The "5" typed before the refused call was kept and "#" was added to it; as "5#" in a
        // tel: URI the "#" is encoded as %23.
        assertEquals("tel:5%23", placed.getDataString());
        // The field is cleared once the call is placed.
        assertEquals("", number());
        call.performClick();
        // With an empty field, call only shows a toast, and the null next-started intent confirms
        // that no activity was started.
        assertEquals("Please enter a number to call", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());
    }
}
