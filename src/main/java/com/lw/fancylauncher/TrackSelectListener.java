/*
 * Plays a tapped song through resumeTrack after resetting the seek position to 0, keeps its index
 * in memory and in preferences, hides the song panel and shows the pause icon.
 */
package com.lw.fancylauncher;

import android.view.View;
import android.widget.AdapterView;

class TrackSelectListener implements AdapterView.OnItemClickListener {
    final LauncherHelper.MusicLoadTask host;
    TrackSelectListener(LauncherHelper.MusicLoadTask host) {
        this.host = host;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        Launcher.seekPosition = 0;
        Launcher.currentTrackIndex = index;
        Launcher.prefs.edit().putInt(AppState.songIndexKey, index).apply();
        LauncherHelper.resumeTrack(index, Launcher.playlist);
        Launcher.songListPanel.setVisibility(View.GONE);
        Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
    }
}
