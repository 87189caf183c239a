package com.lw.fancylauncher.music;

/**
 * One track of the device's MediaStore, as MusicLoadTask fills it. trackId holds the album id,
 * which the album art is looked up by; description holds the artist.
 */
public class Song {
    private long timestamp;
    private long trackId;
    private String title;
    private String description;
    private String duration;
    private String path;
    private String album;
    private String sortKey;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
