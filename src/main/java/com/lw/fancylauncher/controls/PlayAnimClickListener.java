/*
 * Plays play_anim on the shared Launcher.playPauseButton and then asks the owning PlayerFragment
 * to toggle playback. On API 23 and up, READ_EXTERNAL_STORAGE and RECORD_AUDIO must both be
 * granted first. If either is missing, both are requested together through Launcher.activity and
 * nothing plays on that click. Below 23 the animation and toggle run directly.
 */
package com.lw.fancylauncher.controls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;

class PlayAnimClickListener implements View.OnClickListener {
    final PlayerFragment owner;
    final Context context;
    PlayAnimClickListener(PlayerFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two checks use different contexts, context and Launcher.appContext; both must
            // return PERMISSION_GRANTED for playback to toggle.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Launcher.appContext,
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                // The animation runs on Launcher.playPauseButton rather than on the clicked view,
                // and it starts before the toggle.
                Launcher.playPauseButton.startAnimation
                        (AnimationUtils.loadAnimation(context, R.anim.play_anim));
                owner.togglePlayPause();
            } else {
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO},
                        Launcher.permissionRequestCode);
            }
        } else {
            Launcher.playPauseButton.startAnimation
                    (AnimationUtils.loadAnimation(context, R.anim.play_anim));
            owner.togglePlayPause();
        }
    }
}
