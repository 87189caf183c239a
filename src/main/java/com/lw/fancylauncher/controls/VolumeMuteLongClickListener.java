/*
 * On a long press while music plays, sets STREAM_MUSIC straight to 0 with no flags, so no panel or
 * sound appears.
 */
package com.lw.fancylauncher.controls;

import android.media.AudioManager;
import android.view.View;

import com.lw.fancylauncher.Launcher;

class VolumeMuteLongClickListener implements View.OnLongClickListener {
    final PlayerFragment owner;
    VolumeMuteLongClickListener(PlayerFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean onLongClick(View view) {
        if(PlayerFragment.audioManager != null
                && Launcher.mediaPlayer.isPlaying()) {
            PlayerFragment.audioManager.setStreamVolume
                    (AudioManager.STREAM_MUSIC, 0, 0);
        }
        // false leaves the event unconsumed, so a click listener on the view also runs on release.
        return false;
    }
}
