/*
 * Plain holder for one tile's values, filled through setters and read back through getters;
 * getLabel returns the app name.
 */
package com.lw.fancylauncher.database;

/**
 * One quick-launch tile row of TAB_TILE_INFO: the tile number, the app name and the package key.
 * The tile keeps its number as its TILE_NUM tag.
 */
public class ToggleSpec {
    /**
     * Stays 0 until setTileNumber is called.
     */
    private int tileNumber;
    /**
     * Null until set, like packageName.
     */
    private String appName;
    private String packageName;

    public void setTileNumber(int tileNumber) {
        this.tileNumber = tileNumber;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getTileNumber() {
        return tileNumber;
    }
}
