/*
 * Seek bar listener that pushes the user's drags into the music stream volume and mirrors each
 * value into the static Launcher.systemVolume.
 */
package com.lw.fancylauncher.controls;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.lw.fancylauncher.Launcher;

/**
 * The volume bar: a drag sets the music stream's volume, and systemVolume follows it.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is ignored, so syncing the bar
        // never writes back to the AudioManager.
        if (fromUser) {
            // Flags 0 changes the volume with no system UI or sound, and progress is used directly
            // as the stream index.
            PlayerFragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            Launcher.systemVolume = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
