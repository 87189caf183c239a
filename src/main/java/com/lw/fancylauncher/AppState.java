/*
 * Static state shared by the launcher's classes. It holds size units derived from screen width,
 * panel and selection references set elsewhere, runtime flags, weather and music defaults, and the
 * keys under which values are saved in preferences.
 */
package com.lw.fancylauncher;

import android.view.View;
import android.widget.RelativeLayout;

public class AppState {
	
	//Constants
	public static final int unit30=Launcher.screenWidth/30;
	/**
	 * Each unit is fixed once, when AppState is first used, from Launcher.screenWidth at that
	 * moment, so all units stay 0 if the width is not set yet. Integer division drops remainders:
	 * a width of 1080 gives unit30 36, unit28 38 and unit16 67.
	 */
	public static final int unit28=Launcher.screenWidth/28;
	public static final int unit25=Launcher.screenWidth/25;
	public static final int unit22=Launcher.screenWidth/22;
	public static final int unit20=Launcher.screenWidth/20;
	public static final int unit18=Launcher.screenWidth/18;
	public static final int unit16=Launcher.screenWidth/16;
	public static final int unit14=Launcher.screenWidth/14;
	public static final int unit12=Launcher.screenWidth/12;
	public static final int unit10=Launcher.screenWidth/10;
	public static final int unit8=Launcher.screenWidth/8;
	
	/**
	 * Assigned by other classes. Listeners use these panels without null checks, and the
	 * long-press handler casts appInfoPanel's first child to RelativeLayout.
	 */
	public static RelativeLayout appPanel,secondaryPanel,appInfoPanel;
	
	//Icon Selection
	public static View selectedView;
	
	public static boolean sleepTimerOn=false;
	
	static boolean isInitialized=false;
	/**
	 * These strings name saved preference entries, so changing one leaves values saved under the
	 * old name unread.
	 */
	public static String savedDateKey="Saved_Date";
	
	public static String readWritePermKey="IS_READ_WRITE_PERM_GRANTED";
	public static boolean showWeather=true;
	
	//Wallpaper States	
	public static String backgroundKey="BACKGROUND";
	public static String selectedWallpaperKey="SELECTED_WALLPAPER";
	public static boolean wallpaperChanged=false;
	static boolean musicInitialized=false;

	public static String weatherApiKey="YOUR_WEATHER_API_KEY";
	public static String tempNumKey="WEATHER_TEMP_NUM_STR";
	public static String defaultCity="New York";
	public static String defaultCondition="Clear";
	public static String defaultUnit="C";
	public static int defaultTempCurrent=7;
	public static int defaultTempMin=5;
	public static int defaultTempMax=10;
	public static String defaultDateTime="01-01-2019 10:10:40 AM";
	
	//Weather Pref Keys
	public static String tempCityKey="TEMP_CITY";
	public static String tempConditionKey="TEMP_CONDITION";
	public static String tempUnitKey="TEMP_UNIT";
	public static String tempCurrentKey="TEMP_CURRENT";
	public static String tempMinKey="TEMP_MIN";
	public static String tempMaxKey="TEMP_MAX";
	public static String tempLastRefreshKey="TEMP_LAST_REFRESH_TIME";
	public static String tempLastNetworkCallKey="TEMP_LAST_NETW_CALL_TIME";
	public static String weatherChangedKey="IS_WEATHER_CHANGED";
	
	//Music Pref Keys
	public static String songCompletedKey="IS_PLAY_SONG_COMPLETED";
	public static String tempSongNameKey="TEMP_SONG_NAME";
	public static String tempArtistNameKey="TEMP_ARTIST_NAME";
	public static String seekTimerKey="SEEK_TIMER";
	public static String songIndexKey="SONG_INDEX";
	public static String shuffleOnKey="SHUFFLE_ON";
	public static String repeatOnKey="REPEATE_ON";
	public static String seekBarTouchedKey="IS_SEEK_BAR_TOUCHED";
	
}
