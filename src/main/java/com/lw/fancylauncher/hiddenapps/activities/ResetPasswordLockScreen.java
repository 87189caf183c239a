/*
 * Subclass of the lock screen that reuses its layout, slots, prefs and vibrate, but rewires the
 * digit keys to reset-PIN listeners. Each of those keys calls appendDigit and then checkPassword,
 * so the PIN is written to SAVED_PASSWORD on the press that fills the last slot. The lock screen's
 * own key wiring is replaced here for the ten digits only.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lw.fancylauncher.R;

/**
 * Opened by ResetPassword after a right answer: the lock screen's layout and keypad take a new
 * four-digit PIN. The fourth digit saves it and closes this screen and ResetPassword, back to
 * the lock screen.
 */
public class ResetPasswordLockScreen extends LockScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the views found and changed below come from the layout the parent sets
        // up.
        super.onCreate(savedInstanceState);
        promptLabel.setText(getResources().getString(R.string.setPassword));
        ViewGroup promptLayout = findViewById(R.id.subLayout1);
        // The last child is the "Forgot password?" link, which has no use here.
        promptLayout.getChildAt(promptLayout.getChildCount() - 1).setVisibility(View.GONE);
        // Rows 1-2-3, 4-5-6, 7-8-9 and 0-clear; clear keeps the lock screen's listener.
        View.OnClickListener[] keys = {new Digit1Listener(this), new Digit2Listener(this),
                new Digit3Listener(this), new Digit4Listener(this), new Digit5Listener(this),
                new Digit6Listener(this), new Digit7Listener(this), new ResetPasswordKey8Listener(this),
                new Digit9Listener(this), new Digit0Listener(this)};
        // i / 3 picks the row and i % 3 the key: i = 7, the 8 key, lands on row 2 column 1, and i
        // = 9, the 0 key, on row 3 column 0, leaving clear at column 1 untouched.
        ViewGroup keypad = findViewById(R.id.nextLayResetUI);
        for (int i = 0; i < keys.length; i++) {
            ((ViewGroup) keypad.getChildAt(i / 3)).getChildAt(i % 3).setOnClickListener(keys[i]);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes only this screen, so ResetPassword stays underneath.
        finish();
    }

    // Fills the next empty slot
    final void appendDigit(String digit) {
        vibrate();
        fillNextSlot(digit);
    }

    // Once all four slots are filled, saves them as the new password
    final void checkPassword() {
        // fillNextSlot fills the slots in order, so a filled fourth slot means all four are set.
        if (!digitView4.getText().toString().equals("_")) {
            prefs.edit().putString("SAVED_PASSWORD", digit1 + digit2 + digit3 + digit4).apply();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();
            // The null check lets this screen close cleanly even when ResetPassword's static
            // reference is not set.
            if (ResetPassword.activity != null) {
                ResetPassword.activity.finish();
            }
            finish();
        }
    }
}
