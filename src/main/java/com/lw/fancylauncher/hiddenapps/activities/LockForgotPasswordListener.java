/*
 * Starts ResetPassword without finishing the lock screen, so closing ResetPassword leads back to
 * it.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.content.Intent;
import android.view.View;

/**
 * "Forgot password?": opens the security question over the lock screen, which stays under it.
 */
class LockForgotPasswordListener implements View.OnClickListener {
    final LockScreenActivity screen;

    LockForgotPasswordListener(LockScreenActivity lockScreen) {
        screen = lockScreen;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent, with the lock screen as its context.
        screen.startActivity(new Intent(screen, ResetPassword.class));
    }
}
