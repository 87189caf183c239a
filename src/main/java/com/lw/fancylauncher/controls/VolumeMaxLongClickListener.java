/*
 * On a long press while Launcher.mediaPlayer plays, sets STREAM_MUSIC to getStreamMaxVolume; flags
 * 0 shows no volume panel and plays no sound.
 */
package com.lw.fancylauncher.controls;

import android.media.AudioManager;
import android.view.View;

import com.lw.fancylauncher.Launcher;

class VolumeMaxLongClickListener implements View.OnLongClickListener {
    final PlayerFragment owner;
    VolumeMaxLongClickListener(PlayerFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean onLongClick(View view) {
        if(PlayerFragment.audioManager != null
                && Launcher.mediaPlayer.isPlaying()) {
            PlayerFragment.audioManager.setStreamVolume
                    (AudioManager.STREAM_MUSIC, PlayerFragment.audioManager.getStreamMaxVolume
                            (AudioManager.STREAM_MUSIC), 0);
        }

        // Returning false leaves the long press unconsumed, so the view's click listener still
        // fires on release.
        return false;
    }
}
