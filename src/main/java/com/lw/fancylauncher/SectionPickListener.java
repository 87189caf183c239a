/*
 * Scrolls the song list to the adapter's position for the first character of the touched letter;
 * -1 means the adapter has no such section, and the list stays where it is.
 */
package com.lw.fancylauncher;

import com.lw.fancylauncher.music.LetterIndexView;

class SectionPickListener implements LetterIndexView.OnTouchingLetterChangedListener {
    final LauncherHelper.MusicLoadTask host;
    SectionPickListener(LauncherHelper.MusicLoadTask host) {
        this.host = host;
    }

    public void onTouchingLetterChanged(String letter) {
        int position = Launcher.songListAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            Launcher.songListView.setSelection(position);
        }
    }
}
