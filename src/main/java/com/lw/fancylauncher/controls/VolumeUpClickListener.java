/*
 * Raises the volume one step, with the feedback sound, while Launcher.mediaPlayer is playing;
 * otherwise, or when PlayerFragment.audioManager is null, the click does nothing.
 */
package com.lw.fancylauncher.controls;

import android.media.AudioManager;
import android.view.View;

import com.lw.fancylauncher.Launcher;

class VolumeUpClickListener implements View.OnClickListener {
    final PlayerFragment owner;
    VolumeUpClickListener(PlayerFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        if (PlayerFragment.audioManager != null && Launcher.mediaPlayer.isPlaying()) {
            PlayerFragment.audioManager.adjustVolume
                    (AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
        }
    }
}
