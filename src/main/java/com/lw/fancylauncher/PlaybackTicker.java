/*
 * Polls the shared media player every 500 ms, saves its position to shared state and preferences,
 * and shows elapsed time, total time and a progress percentage. duration and position keep the
 * last values read, so a paused player still shows them.
 */
package com.lw.fancylauncher;

class PlaybackTicker implements Runnable {
    long duration;
    long position;

    @Override
    public void run() {
        if (Launcher.mediaPlayer != null) {
            boolean read = Launcher.mediaPlayer.isPlaying();
            if (read) {
                this.duration = Launcher.mediaPlayer.getDuration();
                this.position = Launcher.mediaPlayer.getCurrentPosition();
            }
            // Paused with the seek-bar flag set (read as true when absent): read the moved
            // position once, then clear the flag so later ticks skip this branch.
            if (!Launcher.mediaPlayer.isPlaying() && Launcher.prefs.getBoolean(AppState.seekBarTouchedKey, true)) {
                this.position = Launcher.mediaPlayer.getCurrentPosition();
                Launcher.prefs.edit().putBoolean(AppState.seekBarTouchedKey, false).apply();
                read = true;
            }
            // Paused and not seeked since, nothing new was read: the saved position stays as it is.
            if (read) {
                // A finished track restarts from the beginning
                if (this.duration == this.position) {
                    Launcher.seekPosition = 0;
                } else {
                    Launcher.seekPosition = this.position;
                }
                Launcher.prefs.edit().putInt(AppState.seekTimerKey, (int) Launcher.seekPosition).apply();
            }
            Launcher.totalTimeText.setText(LauncherHelper.formatDuration(this.duration));
            Launcher.elapsedTimeText.setText(LauncherHelper.formatDuration(Launcher.seekPosition));
            int percent = LauncherHelper.computePercent(Launcher.seekPosition, this.duration);
            Launcher.progressBar.setProgress(percent);
            // The repost happens only inside the null check, so once the player is null this loop
            // stops posting itself.
            Launcher.seekHandler.postDelayed(this, 500);
        }
    }
}
