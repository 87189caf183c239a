/*
 * Click handler that only asks for the player's runtime permissions and does nothing else, so a
 * tap is a no-op below API 23 or when both permissions are already held.
 */
package com.lw.fancylauncher.controls;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.lw.fancylauncher.Launcher;

/**
 * The time bar: from API 23 asks for storage and microphone when either is missing. The answer
 * goes to Launcher.onRequestPermissionsResult.
 */
class PermissionRequestListener implements View.OnClickListener {
    final PlayerFragment owner;

    PermissionRequestListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The SDK test comes first and short-circuits, so checkSelfPermission is never reached
        // below API 23; from there, either permission missing triggers the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(Launcher.appContext,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(Launcher.appContext,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            // Both are requested together even if one is already granted, with the same request
            // code the track buttons use.
            ActivityCompat.requestPermissions(Launcher.activity,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    Launcher.permissionRequestCode);
        }
    }
}
