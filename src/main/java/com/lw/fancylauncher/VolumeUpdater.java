/*
 * Runs on launcher.refreshHandler and reschedules itself after each pass. Launcher.systemVolume
 * keeps the last copied volume, so the seek bar is written only when the volume changes.
 */
package com.lw.fancylauncher;

import android.media.AudioManager;

import com.lw.fancylauncher.controls.PlayerFragment;

/**
 * Polls every 100 ms and copies the music stream volume onto the player's volume seek
 * bar.
 */
class VolumeUpdater implements Runnable {
    final Launcher launcher;

    VolumeUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // All four conditions must hold. For example, systemVolume 7 and a stream volume of 9 set
        // progress to 9 and store 9, while a paused player leaves the bar untouched.
        if (PlayerFragment.rootLayout != null && PlayerFragment.rootLayout.getChildAt(0) != null && Launcher.mediaPlayer.isPlaying() && Launcher.systemVolume != Launcher.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
            PlayerFragment.volumeSeekBar.setProgress(Launcher.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            Launcher.systemVolume = Launcher.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        launcher.refreshHandler.postDelayed(this, 100L);
    }
}
