/*
 * Backs a list view with the song list it is given, kept by reference, so the rows follow that
 * list's order and contents. Each row is built in code as a vertical layout holding a title text
 * above an artist text, and rows are reused through convertView. getPositionForSection lets a
 * letter index jump to the first song whose sort key starts with a given character.
 */
package com.lw.fancylauncher.music;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The song list in playlist order, a row of title over artist for each song, so that a row's
 * position is the song's index in Launcher.playlist.
 */
public class SongListAdapter extends BaseAdapter {
    private final ArrayList<Song> songs;
    private final Context context;

    public SongListAdapter(ArrayList<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Song getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id names a row only for the list's current order.
        return position;
    }

    /**
     * The first row whose sort key starts with the given character, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so with several matches the first in list order wins.
        for (int i = 0; i < songs.size(); i++) {
            String sortKey = songs.get(i).getSortKey();
            // The character is compared with the int by its code, so the match is case-sensitive:
            // for an index letter "A" (65), a key starting with "a" (97) does not match.
            if (sortKey != null && sortKey.length() > 0 && sortKey.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on a recycled view always being a row that this method built.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(16, 12, 16, 12);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            row.addView(title);
            TextView artist = new TextView(context);
            artist.setTextColor(Color.DKGRAY);
            artist.setSingleLine(true);
            row.addView(artist);
        }
        // Both texts are set on every call because a recycled row still shows the song it last
        // held.
        Song song = songs.get(position);
        ((TextView) row.getChildAt(0)).setText(song.getTitle());
        ((TextView) row.getChildAt(1)).setText(song.getArtist());
        return row;
    }
}
