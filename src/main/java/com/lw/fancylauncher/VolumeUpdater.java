package com.lw.fancylauncher;

import com.lw.fancylauncher.controls.PlayerFragment;

/**
 * Polls every 100 ms and copies the music stream volume (stream 3) onto the player's volume seek
 * bar.
 */
class VolumeUpdater implements Runnable {
    final Launcher launcher;

    VolumeUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Only acts while playing and while the player view is built. systemVolume caches the last
        // value, so the bar is not reset when nothing changed.
        if (PlayerFragment.rootLayout != null && PlayerFragment.rootLayout.getChildAt(0) != null && Launcher.mediaPlayer.isPlaying() && Launcher.systemVolume != Launcher.audioManager.getStreamVolume(3)) {
            PlayerFragment.volumeSeekBar.setProgress(Launcher.audioManager.getStreamVolume(3));
            Launcher.systemVolume = Launcher.audioManager.getStreamVolume(3);
        }
        // Reposts unconditionally, so it keeps running until removed from refreshHandler.
        launcher.refreshHandler.postDelayed(this, 100L);
    }
}
