package com.lw.fancylauncher.database;

/**
 * One quick-launch tile row of TAB_TILE_INFO: the tile number, the app name and the package key.
 * getClassName() answers the tile number, which the tile keeps as its TILE_NUM tag.
 */
public class ToggleSpec {
    private int id;
    private String appName;
    private String packageName;

    public void setId(int id) {
        this.id = id;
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

    public int getClassName() {
        return id;
    }
}
