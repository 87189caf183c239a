/*
 * Plain holder of one track's fields, filled through setters with no checks, so any field stays
 * null or zero until it is set.
 */
package com.lw.fancylauncher.music;

/**
 * One track of the device's MediaStore, as MusicLoadTask fills it. The album art is looked up by
 * albumId.
 */
public class Song {
    private long mediaId;
    private long albumId;
    private String title;
    private String artist;
    /**
     * The duration is kept as text, not as a number of milliseconds.
     */
    private String duration;
    private String path;
    private String album;
    /**
     * Only its first character is used, by SongListAdapter.getPositionForSection, to match an
     * index letter; a null or empty key never matches any letter.
     */
    private String sortKey;

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
