/*
 * Next-track button for the player fragment. Permission checks read the static
 * Launcher.appContext, while the skip itself gets the owning fragment and the stored context.
 * Requests go through Launcher.activity with Launcher.permissionRequestCode, the same code the
 * other player buttons use, so the result arrives at that activity.
 */
package com.lw.fancylauncher.controls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lw.fancylauncher.Launcher;

/**
 * Skips to the next track once storage and microphone permissions are held. Before API 23 it skips
 * at once.
 */
class NextClickListener implements View.OnClickListener {
    final PlayerFragment owner;
    final Context context;
    NextClickListener(PlayerFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both checks must pass; one missing permission is enough to send the tap to the
            // request branch below.
            if (ContextCompat.checkSelfPermission(Launcher.appContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Launcher.appContext,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                // nextSong is static, so the owning fragment is passed in explicitly.
                PlayerFragment.nextSong(owner, context);
            } else {
                // Requests both permissions together. The skip is not retried, so another tap is
                // needed after granting.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO},
                        Launcher.permissionRequestCode);
            }
        } else {
            // Runtime permissions only exist from API 23, so older devices skip straight away.
            PlayerFragment.nextSong(owner, context);
        }
    }
}
