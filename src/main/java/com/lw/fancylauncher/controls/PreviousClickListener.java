/*
 * Previous-track button that mirrors the next-track listener. It reads permissions through the
 * static Launcher.appContext and requests them through Launcher.activity with
 * Launcher.permissionRequestCode. The track change goes to the static PlayerFragment.previousSong,
 * with the owning fragment and the stored context passed in explicitly.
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
 * Steps back a track, but only once both storage and microphone permissions are held.
 */
class PreviousClickListener implements View.OnClickListener {
    final PlayerFragment owner;
    final Context context;
    PreviousClickListener(PlayerFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // Before API 23 these permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // AND of both checks: a single missing permission sends the tap to the request branch
            // instead.
            if (ContextCompat.checkSelfPermission(Launcher.appContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Launcher.appContext,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                // Reached only when both storage and microphone are granted.
                PlayerFragment.previousSong(owner, context);
            } else {
                // Asks for both permissions together. This click plays nothing, so the user must
                // tap again after granting.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO},
                        Launcher.permissionRequestCode);
            }
        } else {
            // The pre-API-23 path makes the same call as the granted path above.
            PlayerFragment.previousSong(owner, context);
        }
    }
}
