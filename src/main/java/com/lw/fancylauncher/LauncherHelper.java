/*
 * Static helpers that the launcher's activity calls for four kinds of work: reading device status
 * (network, Wi-Fi, mobile data, Bluetooth, airplane mode, battery, charging), launching tile
 * targets and loading their icons, driving the music player, and keeping the preference counters
 * that pace the rating card and interstitial ads. Tile keys are '|' separated entries, each either
 * a plain package or "class##package". Launch paths try activities before packages and end in the
 * fallback tile when nothing starts. The music methods share mutable static state on Launcher
 * (mediaPlayer, playlist, seekPosition and the player views), and MusicLoadTask must fill
 * Launcher.playlist before playTrack, resumeTrack or showTrack can index into it. The ad and rater
 * logic keeps its counters in Launcher.prefs, and initAds must create Launcher.interstitialAd
 * before it is loaded or shown.
 */
package com.lw.fancylauncher;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lw.fancylauncher.customviews.AppIcon3;
import com.lw.fancylauncher.database.LauncherDatabase;
import com.lw.fancylauncher.drawer.AppInfo;
import com.lw.fancylauncher.menu.AppNotFoundCard;
import com.lw.fancylauncher.menu.RateAppCard;
import com.lw.fancylauncher.music.CircleBitmapDrawable;
import com.lw.fancylauncher.music.Song;
import com.lw.fancylauncher.music.SongListAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * ========================================
 * Helper Functions for Launcher Activity
 * ========================================
 */

public class LauncherHelper {

    /**
     * Posted by scheduleRefresh to Launcher.seekHandler with a 100 ms delay. Each call to
     * scheduleRefresh posts this same instance again.
     */
    public static Runnable delayedRunnable = new PlaybackTicker();
    /**
     * Shared by every getAppList call to order the drawer list, so a single instance is enough.
     */
    private static final Comparator<AppInfo> appComparator = new AppNameComparator();

    /**
     * Short day name, offset by the given number of days from today
     */
    public static String getDayName(int i){

        // A positive i moves forward and a negative i moves back; for example, 1 gives tomorrow's
        // name and -1 gives yesterday's. Month and year boundaries are handled by Calendar.add.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, i);
        // "EEE" is formatted in the default locale, so the result is a short localized name such
        // as "Mon" in English.
        SimpleDateFormat format1 = new SimpleDateFormat("EEE");
        Date dt1 = calendar.getTime();
        String finalDay = format1.format(dt1);

        return  finalDay;

    }


    public static int addRandomOffset(int i){

        Random random = new Random();
        // nextInt(6) yields 0 to 5, so the offset is 3 to 8. For example, i = 20 returns a value
        // from 23 to 28.
        int j = 3 + random.nextInt(6);
        i = i + j;

        return i;

    }


    public static int subtractRandomOffset(int i){

        Random random = new Random();
        // The offset here is 2 to 7, so i = 20 returns a value from 13 to 18. The range is one
        // lower than in addRandomOffset.
        int j = 2 + random.nextInt(6);
        i = i - j;

        return i;

    }

    /**
     * Network Status Text : Returns the textual status of the network at the time called
     */
    public static String getNetworkStatusText(Context context){

        String result = "";

        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Both an active network and a live connection are needed for "on". A network that is
        // still connecting reports "off", unlike isNetworkConnected, which only checks that an
        // active network exists.
        if (networkInfo != null && networkInfo.isConnected()) {
            // Network is available
            result = context.getResources().getString(R.string.on);
        } else {
            // No network or network changing
            result = context.getResources().getString(R.string.off);
        }

        return result;

    }


    /**
     * ============================
     * Helper to Get the Status Bar Height
     * ============================
     */

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The framework's own dimen is looked up by name. getIdentifier returns 0 when it is
        // missing, and the method then returns 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Expects the first child of AppState.appInfoPanel to be a RelativeLayout. Its contents are
     * replaced by the not-found card for the given package string, and the outer panel is then
     * shown.
     */
    private static void showFallbackTile(Context context, String appPackageName) {

        RelativeLayout appInfoPanel = (RelativeLayout) AppState.appInfoPanel.getChildAt(0);
        appInfoPanel.removeAllViews();
        View appInfoNotAvailable = AppNotFoundCard.buildAppNotFoundView(
                context,
                Launcher.screenWidth,
                appPackageName,
                Launcher.themeColor,
                Launcher.typeface
        );

        appInfoPanel.addView(appInfoNotAvailable);
        AppState.appInfoPanel.setVisibility(View.VISIBLE);

    }


    /**
     * ============================
     * Helper to Get the Launcher's Version Code
     * ============================
     */
    static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            // Reads the installed version of this launcher's own package name. If that lookup
            // fails, the exception is swallowed and 0 is returned.
            versionCode = context.getPackageManager().getPackageInfo("com.lw.fancylauncher", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) { }

        return versionCode;
    }


    /**
     * WiFi Status Check : Returns true if Wifi is enabled, returns false otherwise
     */

    public static boolean isWifiEnabled(Context ctx) {
        try {
            WifiManager wifi_manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            int wifi_state = wifi_manager.getWifiState();
            // Only WIFI_STATE_ENABLED counts, so the enabling, disabling and unknown states all
            // return false.
            if (wifi_state == WifiManager.WIFI_STATE_ENABLED)
                return true;
            else
                return false;
        } catch (Exception e) {
            // Any failure, such as a null WifiManager, is reported as Wi-Fi off.
            return false;
        }
    }

    public static boolean isPluggedIn(Context context) {
        // Registering a null receiver does not subscribe to anything. It just returns the last
        // sticky ACTION_BATTERY_CHANGED intent, or null if there is none.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Are we charging?
        int status = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : 0;
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;

        // How are we charging?
        int chargePlug = intent != null ? intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : 0;
        boolean isUSBCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean isAcCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        // A null intent gives status and plug values of 0, so the result is false. A wireless plug
        // type counts only if the status also reports charging.
        return isAcCharge || isUSBCharge || isCharging;

    }


    /**
     * ============================
     * Mobile Data Status Helper
     * ============================
     */

    public static boolean isMobileDataEnabled(Context ctx) {
        boolean mobileDataEnabled = false; // Assume disabled
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // getMobileDataEnabled is not public API, so it is found and called by reflection. Any
            // failure along the way, from a missing method to a refused access, keeps the default
            // of false.
            Class<?> cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean)method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }


    /**
     * ============================
     * Network Helper to Check Network Connectivity
     * ============================
     */

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts, even one that is not yet connected.
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Power Usage Launcher Helper
     */
    public static void openPowerUsage(Context context) {

        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        PackageManager pManager = context.getPackageManager();

        // Resolving the intent first means a device without a power-usage screen does nothing
        // here, instead of throwing ActivityNotFoundException.
        if (pManager.resolveActivity(intent, 0) != null) context.startActivity(intent);

    }


    /**
     * Alarm Clock Launcher Helper
     */
    public static void openAlarmClock(Context context) {

        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        PackageManager pManager = context.getPackageManager();

        // The set-alarm intent is only started when some app can handle it.
        if (pManager.resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }

    }


    /**
     * ============================
     * Interstitial Ad Presenter Function
     * ============================
     */

    public static void showAdsIfDue(Context context) {

        // Ads run only when the SHOW_ADDS flag is set. The counter defaults to 5, so the first
        // eligible call tries to show an ad right away.
        if (Launcher.prefs.getBoolean("SHOW_ADDS", false)) {

            int adCountValue = Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 5);

            // Show Ads
            if (adCountValue >= 5) {

                // The interstitial is created lazily, because loadInterstitialAd and
                // showInterstitialAd both dereference Launcher.interstitialAd.
                if (Launcher.interstitialAd == null) initAds(context);

                loadInterstitialAd();
                // showInterstitialAd resets the counter to 1 only when an ad was actually shown.
                // An ad that is not loaded leaves the counter at 5 or more, so the next call tries
                // again.
                showInterstitialAd();

            } else {

                // After a reset to 1, the next four calls raise the counter to 2, 3, 4 and 5, and
                // the fifth call shows the ad. Ads therefore appear on every fifth call while they
                // keep loading.
                adCountValue = adCountValue + 1;
                Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", adCountValue).apply();

            }

        }

    }


    /**
     * Open Package Installed Details Page : Helper to open the settings page of the package installed
     * @param context : Context
     * @param packageName : Package Name
     */

    public static void openAppDetails(Context context, String packageName) {

        try {

            //Open the specific App Info page:
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" scheme tells the settings screen which app's details page to open.
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);

        } catch ( ActivityNotFoundException e ) {

            //Open the generic Apps page:
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            // Used when no activity handles the per-app details action; it opens the general app
            // list instead.
            context.startActivity(intent);

        }

    }


    /**
     * Check : Is rating complete ? And trigger rating view
     * Return Void
     */

    static void showRatingTile(Context context, String colorCode) {

        // If rating done, nothing to show
        if (Launcher.prefs.getBoolean("IS_RATING_DONE", false)) return;

        // Read the running and target index
        int running_index = Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX", 1);
        // Fresh defaults of running 1 and target 2 make the card appear on the second call. The
        // first call only saves the running index as 2.
        int target_index = Launcher.prefs.getInt("APP_RATER_TARGET_INDEX", 2);

        // Target reached: show the rating card
        if (running_index >= target_index) {

            // Resets all the other values
            saveRaterState(0, 4, Launcher.prefs);

            // Opens the RateAppCard
            RelativeLayout appInfoPanel = (RelativeLayout) AppState.appInfoPanel.getChildAt(0);
            // The card replaces whatever the info panel showed before, such as the fallback tile.
            appInfoPanel.removeAllViews();
            // Build the layout of the App Rating card
            View rateApp = RateAppCard.buildRateView(
                    context, Launcher.prefs,
                    Launcher.screenWidth, colorCode, Launcher.typeface
            );

            //Add rate app view
            appInfoPanel.addView(rateApp);
            // The panel stays visible until other code hides it.
            AppState.appInfoPanel.setVisibility(View.VISIBLE);

        } else {

            // Save running_index value
            saveRaterState(running_index + 1, 0, Launcher.prefs);

        }

    }


    /**
     * ============================
     * Open an app by package, or show the fallback tile
     * ============================
     */

    private static void openAppOrFallback(Context context, String appPackageName) {

        // Extract the package names from the String containing them
        String[] rawPackageNames = appPackageName.split("\\|");

        // If several packages are listed, use the first one that is installed.
        if (rawPackageNames.length > 1) {

            // Candidates are checked in the order they appear in the string, and the first
            // installed one wins. If none is installed, the whole '|' joined string stays in
            // appPackageName.
            for (int index = 0; index < rawPackageNames.length; index = index + 1) {

                // Check if the package is installed on the user's phone.
                boolean packageInstalled = isPackageInstalled(rawPackageNames[index], context);

                if (packageInstalled) {
                    appPackageName = rawPackageNames[index];
                    break;
                }

            }

        }

        // If the package can't be launched, show the fallback tile instead
        boolean launched = launchTarget(context, context.getPackageManager(), null, appPackageName, "OPEN_FOR_PACKAGE");

        // launchTarget returns false when the package has no launch intent, and in that case the
        // fallback tile names the package string that was tried.
        if (!launched) showFallbackTile(context, appPackageName);

    }


    /**
     * ============================
     * Lay out behind the system bars - For Android Lollipop & Above Devices
     * ============================
     */

    public static void applyImmersiveMode(Activity activity) {

        // setNavigationBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS were added in Lollipop (API
        // 21), so older devices return before either is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        // The system UI flags are OR-ed into the window attributes, so any flags already set there
        // are kept.
        Window window = activity.getWindow();

        // let the layout extend behind the status and navigation bars
        window.getAttributes().systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // draw the system bar backgrounds instead of the translucent ones
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Translucent flags must be cleared for the window to paint the bar backgrounds itself,
        // otherwise the colour set next has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // black navigation bar
        window.setNavigationBarColor(0xff000000);

    }



    /**
     * Launches the first available app or activity from a tile key
     * ('|' separated entries, each either a package or "class##package").
     * Shows the fallback tile when nothing can be launched.
     */

    public static void launchFirstAvailable(Context context, String key) {

        // A key made only of '|' characters, such as "|", splits into an empty array and matches
        // neither branch, so nothing happens. An empty key splits into one empty entry and goes to
        // openAppOrFallback.
        String[] entries  = key.split("\\|");

        if (entries.length == 1){

            // A single "class##package" entry tries the exact activity first. If that fails, it
            // retries by the package's default launch intent, and only then shows the fallback
            // tile.
            if (entries[0].contains("##")) {

                if (!launchActivityIfExists(context, entries[0])) {

                    if (!launchFromSpec(context, entries[0], true)) {

                        // Show fallback tile
                        showFallbackTile(context, key);

                    }

                }

            } else {

                // A single plain package goes straight to the package launch path.
                openAppOrFallback(context, entries[0]);

            }


        } else if (entries.length > 1) {

            // Try each entry as an activity first; the first one that resolves wins.
            // Otherwise fall back to launching the entries by package.
            boolean appFound = false;

            // Entries without "##" fail the two-part check in launchActivityIfExists, so only
            // activity entries can win this loop.
            for (int i= 0; i < entries.length; i = i + 1) {

                if (launchActivityIfExists(context, entries[i])) {

                    appFound = true;
                    break;

                }

            }

            if (!appFound) {

                // The full key is passed with isActivityOpen false, so each "class##package" entry
                // is retried through its package's launch intent.
                if (!launchFromSpec(context, key, false)) {

                    // Show fallback tile
                    showFallbackTile(context, key);

                }

            }

        }

    }


    /**
     * Launches the activity of a "class##package" entry if it resolves.
     * @return true if the activity was started
     */

    private static boolean launchActivityIfExists(Context context, String entry) {

        boolean didItOpen = false;

        // An entry without "##", or with more than one, does not give exactly two parts and
        // returns false without trying to launch.
        String[] parts = entry.split("##");

        // The component is resolved first so that a missing or uninstalled activity is skipped
        // quietly, without calling startActivity.
        if ((parts.length == 2) && (isActivityResolvable(context, parts[0], parts[1]))) {

            didItOpen = launchTarget(context, context.getPackageManager(), parts[0], parts[1], "OPEN_FOR_ACTIVITY");

        }

        return didItOpen;

    }

    public static boolean isAirplaneModeOn(Context context) {
        // The global setting is read with a default of 0, so a missing value reads as airplane
        // mode off.
        return Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
    }

    public static void scheduleRefresh() {
        // The runnable is expected to handle the progress refresh. Every call posts one more
        // delayed run.
        Launcher.seekHandler.postDelayed(delayedRunnable, 100);
    }

    /**
     * Generates a random integer based on the seek length
     * @param seekLength : Integer value for the desired 'random' space
     * @return Integer
     */
    public static int randomInt(int seekLength) {
        Random seekSelector = new Random();
        // nextInt throws IllegalArgumentException when seekLength is 0 or negative, so callers
        // must pass a positive bound.
        return seekSelector.nextInt(seekLength);
    }

    /**
     * A random index into a list of the given size, or -1 for an empty list, which callers skip.
     */
    public static int randomIndex(int size) {
        // Only size 0 is caught here; a negative size still reaches nextInt and throws.
        return size == 0 ? -1 : randomInt(size);
    }


    public static int celsiusToFahrenheit(int celsius){
        // Integer division truncates; for example, 21 gives 189 / 5 = 37, plus 32 = 69, where the
        // exact answer is 69.8.
        return ((celsius*9)/5 + 32);
    }


    public static void showNoInternetSnackbar(View view, Context context, String colorHexCode) {

        Snackbar snackbar = Snackbar.make(view, context.getResources().getString(R.string.connectToInternet), Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.WHITE);

        View snackBarView = snackbar.getView();
        // colorHexCode must be six hex digits with no '#'. The "#BF" prefix adds an alpha of 0xBF,
        // about 75% opacity, so "FF5722" becomes "#BFFF5722". parseColor throws
        // IllegalArgumentException for anything malformed.
        snackBarView.setBackgroundColor(Color.parseColor("#BF"+colorHexCode));

        // The action label is read through Launcher.appContext, not the context parameter, so
        // Launcher.appContext must be set before this is called.
        snackbar.setAction(Launcher.appContext.getResources().getString(R.string.dismiss), new SnackbarDismissListener(snackbar));

        snackbar.show();

    }

    /**
     * getDayOfMonth()
     * @return Two-digit day of the month
     */
    public static String getDayOfMonth() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dt = new SimpleDateFormat("dd");
        // "dd" pads to two digits, so the 5th gives "05".
        return dt.format(calendar.getTime());

    }

    /**
     * pauseMusicAndReset() : Helper to pause music playback and persist the momentary seek position
     */
    public static void pauseMusicAndReset() {

        // The position is saved before pausing, so a later resumeTrack can seek back to it through
        // Launcher.seekPosition.
        Launcher.prefs.edit().putInt(AppState.seekTimerKey, (int) Launcher.seekPosition).apply();
        Launcher.mediaPlayer.pause();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From Android M the audio permission is granted at run time. The visualizer is only
            // touched when RECORD_AUDIO was granted; below M it was granted at install.
            int permissionCheck = ContextCompat.checkSelfPermission(Launcher.appContext,  Manifest.permission.RECORD_AUDIO);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                Launcher.visualizer.setEnabled(false);

            }

        } else {
            Launcher.visualizer.setEnabled(false);

        }

        // Stops any animation on the album cover while playback is paused.
        Launcher.albumArtImage.clearAnimation();

    }


    public static boolean isBluetoothEnabled(Context context) {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // getDefaultAdapter returns null on devices without Bluetooth hardware.
        if(bluetoothAdapter == null) return false;  // bluetooth not supported

        else if(bluetoothAdapter.isEnabled()) return true;  // bluetooth is turned on

        else return false;

    }


    private static boolean isActivityResolvable(Context context, String className, String packageName) {

        boolean resolved = false;

        Intent intent = new Intent();
        // An explicit component is built from the package and class, so resolution succeeds only
        // for that exact activity.
        intent.setComponent(new ComponentName(packageName, className));

        PackageManager pMgr = context.getPackageManager();
        ResolveInfo resolveInfo = pMgr.resolveActivity(intent, 0);

        // A null ResolveInfo means no activity of that package and class can be started.
        if (resolveInfo != null) resolved = true;

        return resolved;

    }

    /**
     * showTrack() : Display the basic details of the track
     */
    private static void showTrack(int trackNumber, ArrayList<Song> taskTracks) {

        try {

            // trackNumber must be a valid index into taskTracks. An out-of-range index throws
            // IndexOutOfBoundsException, which the IllegalArgumentException catch below does not
            // handle.
            Launcher.songNameText.setText(taskTracks.get(trackNumber).getTitle());
            Launcher.artistNameText.setText(taskTracks.get(trackNumber).getArtist());

            // Title and artist are cached in prefs under the AppState keys as well as shown in the
            // views.
            Launcher.prefs.edit().putString(AppState.tempSongNameKey, taskTracks.get(trackNumber).getTitle()).apply();
            Launcher.prefs.edit().putString(AppState.tempArtistNameKey, taskTracks.get(trackNumber).getArtist()).apply();

            // The album id comes from Launcher.playlist, not from taskTracks, at the same index.
            long albumId = Launcher.playlist.get(trackNumber).getAlbumId();
            loadAlbumArt(albumId);

            if (Launcher.mediaPlayer != null && Launcher.mediaPlayer.isPlaying()) {
                // The button shows pause only while the player is actually playing; a null player
                // shows play.
                Launcher.playPauseButton.setImageResource(R.drawable.pause_white);
            } else {
                Launcher.playPauseButton.setImageResource(R.drawable.play);
            }
            Launcher.progressBar.setProgress(0);

            // The bar runs from 0 to 100, so progress values are percentages such as those
            // computePercent returns.
            Launcher.progressBar.setMax(100);

            // Start progress updates
            scheduleRefresh();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();

        }

    }

    public static String findInstalledPackage(Context context, String key) {

        // This is the value returned when no entry in the key is installed.
        String packageName = "com.android.setting";

        // Get all the package names from the 'key' string and return the first one that is installed.
        String[] packageNames = key.split("\\|");

        for (int i = 0; i < packageNames.length; i = i + 1) {

            // For a "class##package" entry, only the part after "##" is checked. For example,
            // "x.Main##com.a|com.b" checks com.a, then com.b.
            if ((packageNames[i] != null) && packageNames[i].contains("##")) {

                String[] parts = packageNames[i].split("##");

                // An entry that ends in "##" splits into one part, so parts[1] would throw
                // ArrayIndexOutOfBoundsException.
                if (isPackageInstalled(parts[1], context)) {

                    packageName = parts[1];
                    break;

                }

            } else {

                if (isPackageInstalled(packageNames[i], context)) {

                    packageName = packageNames[i];
                    break;

                }

            }

        }

        return packageName;

    }

    private static void loadPackageIcon(Context context, ImageView imageView, String packageName) {

        // For example, com.example.app becomes drawable/com_example_app. getIdentifier returns 0
        // when no such drawable is bundled.
        String resourceName = packageName.toLowerCase().replace(".", "_");

        String drawableName = "drawable/" + resourceName;

        // A resource name of the form "drawable/name" with a null type is looked up in this
        // launcher's own package.
        int drawableId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());

        if (drawableId == 0) {

            // No bundled drawable, use the installed app's icon
            try {

                // Falls back to the installed app's own launcher icon.
                imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));

            } catch (PackageManager.NameNotFoundException e) {

                // Shown when the name matches neither a bundled drawable nor an installed package.
                imageView.setImageResource(R.drawable.arrow_back_white);
                e.printStackTrace();

            }

        } else {

            imageView.setImageResource(drawableId);

        }

    }

    private static void loadActivityIcon(Context context, ImageView imageView, String className) {

        // className is a "class##package" entry. The package after "##" picks the drawable, and
        // the class before it is used only when the icon has to be resolved.
        String[] classArray = className.split("##");

        String resourceName = classArray[1].replace(".","_");

        // A category mapped for the package overrides the package-based name. For example,
        // "com.a.Main##com.a" mapped to "camera" looks up drawable/camera.
        if (Launcher.packageCategories.get(classArray[1]) != null) {

            resourceName = Launcher.packageCategories.get(classArray[1]).toLowerCase().replace(".","_");

        }

        String drawableName = "drawable/"+resourceName.toLowerCase();

        int drawableId = context.getResources().getIdentifier(drawableName, null, context.getPackageName());

        Drawable drawable;

        // With no bundled drawable, the exact activity is resolved and its own icon is used. If it
        // cannot be resolved, or has no icon, arrow_back is shown.
        if (drawableId == 0) {

            Intent intent = new Intent();
            intent.setComponent(new ComponentName(classArray[1], classArray[0]));

            PackageManager pMgr = context.getPackageManager();
            ResolveInfo resolveInfo = pMgr.resolveActivity(intent, 0);

            if (resolveInfo != null) {

                drawable = resolveInfo.loadIcon(context.getPackageManager());

                if (drawable != null) {

                    imageView.setImageDrawable(drawable);

                } else {

                    imageView.setImageResource(R.drawable.arrow_back);

                }

            } else {

                imageView.setImageResource(R.drawable.arrow_back);

            }

        } else {

            imageView.setImageResource(drawableId);

        }

    }

    private static boolean isPackageInstalled(String packagename, Context context) {

        PackageManager pm = context.getPackageManager();

        try {

            // GET_META_DATA is only a flag on the lookup; the call matters for whether it throws
            // NameNotFoundException.
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }

    /**
     * Returns the launchable apps that are not hidden, sorted by name
     */
    public static ArrayList<AppInfo> getAppList(Context context) {

        // The hidden list is read and the database closed before the slower package-manager scan
        // starts.
        LauncherDatabase dbHandler = new LauncherDatabase(context);
        dbHandler.open();
        ArrayList<String> hiddenApps = dbHandler.getHiddenApps();
        dbHandler.close();

        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Every activity that shows in a launcher is returned, so an app with two launcher
        // activities yields two entries.
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

        ArrayList<AppInfo> apps = new ArrayList<>();

        for (ResolveInfo resolveInfo : resolveInfos) {

            AppInfo app;

            try {

                ApplicationInfo applicationInfo = pm.getApplicationInfo(resolveInfo.activityInfo.packageName, PackageManager.GET_META_DATA);
                app = new AppInfo(context, applicationInfo, resolveInfo);
                app.resolveLabel();
                app.resolveActivityName();

                // Apps with a label sort by that label; the rest get a fixed sort name.
                if (!app.getLabel().isEmpty() && !app.getLabel().equals("")) {
                    app.setSortName(app.getLabel());
                } else {
                    // Apps without a title sort last
                    app.setSortName("zzzzzzzzzzzzzzzzzzzzyyyyxxxwwwvvvuuutttsss");
                }

            } catch (PackageManager.NameNotFoundException e) {
                // The package can disappear between the query and this lookup. Such apps are
                // skipped instead of being added half-built.
                continue;
            }

            boolean hidden = false;

            for (int i = 0; i < hiddenApps.size(); i++) {
                // Hidden entries are stored as "activity##package". For example,
                // "com.a.MainActivity##com.a" hides only that activity, not other launcher
                // activities of com.a.
                if (hiddenApps.get(i).equals(app.getActivityName() + "##" + app.getPackageName())) {
                    hidden = true;
                }
            }

            if (!hidden) apps.add(app);

        }

        // Sorting happens after filtering, so only visible apps are ordered.
        Collections.sort(apps, appComparator);
        return apps;

    }

    /**
     * ================= Set Image as Cover for Music Player =================
     * @param albumId : Album Id
     */
    private static void loadAlbumArt(long albumId) {

        // Song album ids are filled from the ALBUM_ID column in MusicLoadTask, and this albumart
        // URI is keyed by album id. A missing entry, any other failure, or data BitmapFactory
        // cannot decode (null) shows the default cover.
        Uri trackUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);

        // try-with-resources closes the stream even when decoding throws.
        try (InputStream albumArt = Launcher.appContext.getContentResolver().openInputStream(trackUri)) {

            Bitmap bitmapImage = BitmapFactory.decodeStream(albumArt);

            if (bitmapImage != null) {

                // The decoded cover is stored on Launcher as well as shown, wrapped in a
                // CircleBitmapDrawable.
                Launcher.albumArtDrawable = new CircleBitmapDrawable(bitmapImage);
                Launcher.albumArtImage.setImageDrawable(Launcher.albumArtDrawable);

            } else {

                Launcher.albumArtImage.setImageResource(R.drawable.music_node1);

            }

        } catch (FileNotFoundException exception) {

            // FileNotFoundException is thrown for albums that have no stored art.
            Launcher.albumArtImage.setImageResource(R.drawable.music_node1);

        } catch (Exception e) {

            Launcher.albumArtImage.setImageResource(R.drawable.music_node1);

        }

    }

    /**
     * Launches by package: a single "class##package" entry when isActivityOpen is true,
     * otherwise each '|' separated entry in turn until one launches.
     * @return true if an app was launched
     */

    private static boolean launchFromSpec(Context context, String spec, boolean isActivityOpen) {

        // For example, "a.Main##com.a|b.Main##com.b" with false splits on '|' and calls this
        // method again for each entry with true. The first installed package is then launched.
        boolean didItLaunch = false;

        if (isActivityOpen) {

            String[] specArray  = spec.split("##");

            // In the single-entry case, the entry must split into exactly two parts, and the
            // package after "##" must be installed before a launch is requested.
            if ((specArray.length == 2) && isPackageInstalled(specArray[1], context)) {

                launchTarget(context, context.getPackageManager(), null, specArray[1], "OPEN_FOR_PACKAGE");
                // Success is recorded once the installed package's launch has been requested.
                didItLaunch = true;

            }

        } else {

            String[] entries  = spec.split("\\|");

            for (int i = 0; i < entries.length; i = i + 1) {

                // Each entry is passed back in as one "class##package" spec, so the recursion goes
                // only one level deep.
                didItLaunch = launchFromSpec(context, entries[i], true);

                if (didItLaunch) {

                    break;

                }

            }

        }

        return didItLaunch;

    }

    public static boolean launchTarget(Context context, PackageManager pm, String className, String packageName, String launchType) {

        // Only "OPEN_FOR_PACKAGE" and "OPEN_FOR_ACTIVITY" are handled. Any other launchType
        // returns false, and className is not used in package mode.
        if ("OPEN_FOR_PACKAGE".equals(launchType)){

            //This checks is the packagemanager gives us a launchable intent.
            //If we get back null, we don't launch anything.
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

            if (launchIntent != null) {

                try {

                    // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context and
                    // starts the app in its own task.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);

                    // Check that the package still exists
                    pm.getApplicationInfo(packageName, 0);

                    // A successful package launch also sets AppState.musicInitialized.
                    AppState.musicInitialized = true;
                    return true;

                } catch (ActivityNotFoundException e) {

                    // The toast reports the failure to the user, and the caller can still show its
                    // fallback tile from the false result.
                    Toast.makeText(context, "App not found", Toast.LENGTH_LONG).show();
                    return false;

                } catch (PackageManager.NameNotFoundException e) {

                    e.printStackTrace();
                    return false;

                }

            }

        } else if ("OPEN_FOR_ACTIVITY".equals(launchType)) {

            Intent launchIntent = new Intent();
            // The activity launch adds no flags to the intent.
            launchIntent.setComponent(new ComponentName(packageName, className));

            try {

                // Any failure, including an activity that cannot be started from outside its app,
                // is logged and reported as false.
                context.startActivity(launchIntent);
                return true;

            } catch (Exception e) {

                e.printStackTrace();
                return false;

            }

        }

        // Also reached when getLaunchIntentForPackage returns null for the package.
        return false;

    }

    /**
     * playTrack() : Prepare the track and show its details, without starting playback
     */
    public static void playTrack(int trackNumber, ArrayList<Song> taskTracks) {

        String trackPath;

        try {

            int taskValue = trackNumber;

            trackPath = taskTracks.get(taskValue).getPath();

            // A null path falls back to track 0, so taskTracks must hold at least one track.
            if (trackPath == null) {

                Launcher.seekPosition = (int) Launcher.seekPosition;
                taskValue = 0;
                trackPath = taskTracks.get(taskValue).getPath();

            }

            // reset must come first: setDataSource throws IllegalStateException unless the player
            // is idle. prepare then loads the file synchronously on the calling thread.
            Launcher.mediaPlayer.reset();
            Launcher.mediaPlayer.setDataSource(trackPath);
            Launcher.mediaPlayer.prepare();
            // The track is started, rewound and paused, which leaves it prepared at position 0
            // with the play icon showing.
            Launcher.mediaPlayer.start();

            // Rewind and stay paused
            Launcher.mediaPlayer.seekTo(0);
            Launcher.mediaPlayer.pause();

            // Set track's album art
            try {

                // Album art is wrapped in its own try, so a failure there still lets the titles
                // and prefs below be updated.
                long albumId = Launcher.playlist.get(taskValue).getAlbumId();
                loadAlbumArt(albumId);

            } catch (Exception e) {

                Launcher.albumArtImage.setImageResource(R.drawable.music_node1);

            }

            Launcher.playPauseButton.setImageResource(R.drawable.play);

            Launcher.songNameText.setText(taskTracks.get(taskValue).getTitle());

            Launcher.artistNameText.setText(taskTracks.get(taskValue).getArtist());

            Launcher.prefs.edit().putString(AppState.tempSongNameKey, taskTracks.get(taskValue).getTitle()).apply();
            Launcher.prefs.edit().putString(AppState.tempArtistNameKey, taskTracks.get(taskValue).getArtist()).apply();

            // The saved index is the track actually prepared, which is 0 after the null-path
            // fallback.
            Launcher.prefs.edit().putInt(AppState.songIndexKey, taskValue).apply();
            Launcher.prefs.edit().putBoolean(AppState.songCompletedKey, true).apply();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {

            e.printStackTrace();

        }

    }


    public static void saveTile(Context context, String packageName, String appName) {

        if (AppState.selectedView != null) {

            // The selected tile must carry an Integer under the TILE_NUM tag; the unboxing cast
            // throws if it is missing.
            int viewNumber = (int) AppState.selectedView.getTag(R.string.TILE_NUM);

            // The view is updated before the database, and both use the same tile number.
            setTileContent(context, (RelativeLayout) AppState.selectedView, appName, packageName, viewNumber);

            LauncherDatabase dbHandler = new LauncherDatabase(context);
            dbHandler.open();
            dbHandler.updateTile(viewNumber, appName, packageName);
            // Tiles are re-read after the update, so Launcher.tiles includes the saved row.
            Launcher.tiles = dbHandler.getTiles();
            dbHandler.close();

        }

        // Cleared whether or not a tile was saved, so every save needs a fresh selection.
        AppState.selectedView = null;

    }


    /**
     * resumeTrack() : Resume playback of the specified track
     */
    public static void resumeTrack(int trackNumber, ArrayList<Song> taskTracks) {

        String trackPath;

        try {

            int taskValue = trackNumber;

            trackPath = taskTracks.get(taskValue).getPath();

            if (trackPath == null) {

                // Falling back to track 0 also resets the seek position, because the saved
                // position belonged to the track that had no path.
                taskValue = 0;
                Launcher.seekPosition = 0;
                trackPath = taskTracks.get(0).getPath();

            }

            Launcher.mediaPlayer.reset();
            Launcher.mediaPlayer.setDataSource(trackPath);
            Launcher.mediaPlayer.prepare();
            // start comes before seekTo, so playback begins at the saved position in
            // Launcher.seekPosition, cast to int milliseconds.
            Launcher.mediaPlayer.start();

            Launcher.mediaPlayer.seekTo((int) Launcher.seekPosition);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                int permissionCheck = ContextCompat.checkSelfPermission(Launcher.appContext,  Manifest.permission.RECORD_AUDIO);

                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                    // Mirrors pauseMusicAndReset: the visualizer is only touched when RECORD_AUDIO
                    // is granted on M and above.
                    Launcher.visualizer.setEnabled(true);

                }

            } else {
                Launcher.visualizer.setEnabled(true);

            }

            Launcher.playPauseButton.setImageResource(R.drawable.pause_white);

            // The album id is taken from Launcher.playlist at the same index as the track being
            // played.
            long albumId = Launcher.playlist.get(taskValue).getAlbumId();
            loadAlbumArt(albumId);

            Launcher.songNameText.setText(taskTracks.get(taskValue).getTitle());

            Launcher.artistNameText.setText(taskTracks.get(taskValue).getArtist());

            Launcher.prefs.edit().putString(AppState.tempSongNameKey, taskTracks.get(taskValue).getTitle()).apply();
            Launcher.prefs.edit().putString(AppState.tempArtistNameKey, taskTracks.get(taskValue).getArtist()).apply();

            // The saved index lets a later load restore this track.
            Launcher.prefs.edit().putInt(AppState.songIndexKey, taskValue).apply();
            Launcher.prefs.edit().putBoolean(AppState.songCompletedKey, true).apply();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {

            e.printStackTrace();

        }

    }


    /**
     * Build the Tile with the necessary content in the Launcher Tile view
     * @param context Context of the View
     * @param packageName of the Application
     * @param view
     */

    private static void setTileContent(Context context, RelativeLayout view, String appName, String packageName, int tileNum) {

        if (view != null) {

            // Expects the tile's first child to be a RelativeLayout whose first child is the icon
            // ImageView.
            RelativeLayout rl = (RelativeLayout) view.getChildAt(0);

            ImageView imageView = (ImageView) rl.getChildAt(0);
            loadTileIcon(context, imageView, packageName);

            // The tags store the launch key, name and position that saveTile and the click
            // handling read back.
            view.setTag(R.string.APP_NAME, appName);
            view.setTag(R.string.APP_PACKAGE_NAME, packageName);
            view.setTag(R.string.TILE_NUM, tileNum);

        }

    }


    /**
     * Load each launcher tile with the appropriate icon/image
     */
    public static void loadTileIcon(Context context, ImageView imageView, String packageName) {

        String resourceName = "";

        // Split the pack(age)Names on | character

        String[] entries  = packageName.split("\\|");

        // The first entry with a mapped category decides the icon, through the drawable named
        // after that category. For example, in "com.a|com.b" with com.b mapped to "browser",
        // drawable/browser is used.
        for (int i = 0; i < entries.length; i = i + 1) {

            if (Launcher.packageCategories.get(entries[i]) != null) {

                resourceName = Launcher.packageCategories.get(entries[i]);
                loadPackageIcon(context, imageView, resourceName);
                break;

            }

        }

        // With no category match, only the first entry's icon is loaded. It is loaded as an
        // activity icon when that entry has "##", otherwise as a package icon.
        if (resourceName.isEmpty()) {

            // Non package based icons
            if (entries[0].contains("##")) {

                loadActivityIcon(context, imageView, entries[0]);

            } else {

                loadPackageIcon(context, imageView, entries[0]);

            }

        }

    }


    /**
     * Create the app tiles for the launcher
     * @return Linear layout structure with the loaded text and Drawable icon
     */

    public static LinearLayout createAppTile(Context context, int screenWidth, int padding, Typeface typeface) {

        // The tile is one fifth of the screen width. For a 1080 px screen, height is 216, the icon
        // box is 216 - 72 = 144 px, and the icon and title padding is 216 / 5 = 43 px.
        int height = screenWidth/5;

        int itemWidth = height;

        // Create the base Linear Layout for saving the row data
        LinearLayout linear = new LinearLayout(context);
        // The row height subtracts padding on both sides, so a padding of 10 gives a 196 px row on
        // a 1080 px screen.
        AbsListView.LayoutParams linearParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height-(padding*2));
        linear.setLayoutParams(linearParams);
        linear.setOrientation(LinearLayout.HORIZONTAL);

        // Setup the TableRow
        RelativeLayout appIconBg = new AppIcon3(context, Launcher.themeColor);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(itemWidth-(itemWidth/3), itemWidth-(itemWidth/3));
        appIconBg.setLayoutParams(rowParams);
        appIconBg.setBackgroundColor(Color.TRANSPARENT);
        // The icon holder is child 0 of the row and the title is child 1, with the ImageView
        // inside the holder.
        linear.addView(appIconBg);

        // Setup the imageView
        ImageView appIcon = new ImageView(context);
        int itemIconWidth = itemWidth - (itemWidth / 3);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(itemIconWidth, itemIconWidth);
        appIcon.setLayoutParams(imageParams);
        appIconBg.addView(appIcon);
        appIcon.setPadding(height/5, height/5, height/5, height/5);

        // Setup TextView
        TextView appTitle = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        appTitle.setLayoutParams(textParams);
        linear.addView(appTitle);
        appTitle.setGravity(Gravity.CENTER_VERTICAL);
        appTitle.setPadding(height/5, height/5, height/5, height/5);

        // AppState.unit25 is used as a pixel size, because setTextSizeAndTypeface sets sizes in
        // raw pixels.
        setTextSizeAndTypeface(appTitle, AppState.unit25, typeface, Typeface.NORMAL);

        appTitle.setTextColor(Color.parseColor("#FFFFFF"));

        return linear;

    }

    public static void setTextSizeAndTypeface(TextView viewName, int fontSize, Typeface typeface, int style) {

        // COMPLEX_UNIT_PX means fontSize is in raw pixels and is not scaled by the user's font
        // setting.
        viewName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        try{

            // A null typeface uses sans-serif in the requested style, so callers can pass
            // Launcher.typeface before it is loaded.
            if(typeface!=null)
                viewName.setTypeface(typeface, style);
            else
                viewName.setTypeface(Typeface.create("sans-serif", style));

        }catch(Exception e){
            // Missing custom font file, fallback to default one
            viewName.setTypeface(Typeface.create("sans-serif", style));
        }

    }


    // Loads the device's audio tracks into the playlist in the background,
    // then fills the track list views on the UI thread.
    public static class MusicLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            String trackTitle;
            String trackArtist;
            String trackDuration;
            String trackPath;
            long mediaId;
            long albumId;
            String trackSortKey;
            ContentResolver contentResolver;
            Cursor trackList;

            contentResolver = Launcher.appContext.getContentResolver();
            // A null projection returns every column. Rows are ordered by title, so the playlist
            // comes out in title order.
            trackList = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE + " ASC");

            // A null cursor or an empty result skips the loop and leaves the playlist empty.
            if (trackList != null && trackList.moveToFirst()) {

                // Column positions are read once, before the loop, and reused for every row.
                int trackTitlePos = trackList.getColumnIndex(MediaStore.Audio.Media.TITLE);

                int trackIdPos = trackList.getColumnIndex(MediaStore.Audio.Media._ID);

                int trackArtistPos = trackList.getColumnIndex(MediaStore.Audio.Media.ARTIST);

                int trackDurationPos = trackList.getColumnIndex(MediaStore.Audio.Media.DURATION);

                int trackPathPos = trackList.getColumnIndex(MediaStore.Audio.Media.DATA);

                int trackAlbumPos = trackList.getColumnIndex(MediaStore.Audio.Media.ALBUM);

                int trackAlbumIdPos = trackList.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);


                do {

                    mediaId = trackList.getLong(trackIdPos);
                    trackTitle = trackList.getString(trackTitlePos);
                    trackArtist = trackList.getString(trackArtistPos);
                    trackDuration = trackList.getString(trackDurationPos);
                    trackPath = trackList.getString(trackPathPos);
                    String album = trackList.getString(trackAlbumPos);
                    albumId = trackList.getLong(trackAlbumIdPos);

                    // The sort key is the first character in upper case. A null or empty title
                    // gets "Z".
                    if ((trackTitle != null) && (trackTitle.length() >= 2)) {

                        trackSortKey = trackTitle.substring(0, 1).toUpperCase();

                    } else if ((trackTitle != null) && (trackTitle.length() == 1)) {

                        trackSortKey = trackTitle.toUpperCase();

                    } else {

                        trackSortKey = "Z";

                    }

                    Song trackToAdd = new Song();

                    // _ID is stored as the media id and ALBUM_ID as the album id, which
                    // loadAlbumArt looks the art up by.
                    trackToAdd.setMediaId(mediaId);

                    trackToAdd.setAlbumId(albumId);

                    trackToAdd.setTitle(trackTitle);

                    trackToAdd.setArtist(trackArtist);

                    trackToAdd.setDuration(trackDuration);

                    trackToAdd.setPath(trackPath);

                    trackToAdd.setAlbum(album);

                    // Only the plain letters A to Z keep their key. Digits, symbols and accented
                    // letters such as "É" go under "#", so "9 Crimes" is listed under "#".
                    if (trackSortKey.matches("[A-Z]")) {

                        trackToAdd.setSortKey(trackSortKey.toUpperCase());

                    } else {

                        trackToAdd.setSortKey("#");

                    }

                    // Rows are appended in cursor order; onPreExecute cleared the list beforehand.
                    Launcher.playlist.add(trackToAdd);

                } while (trackList.moveToNext());

            }

            if (trackList != null) {

                trackList.close();

            }

            return null;

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // The list is cleared on the UI thread before the background query starts, so a reload
            // does not duplicate tracks.
            Launcher.playlist.clear();

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            if (Launcher.songListView != null) {

                // The list is shown even when no tracks were found.
                Launcher.songListView.setVisibility(View.VISIBLE);

            }


            if ((Launcher.playlist.size() > 0) && (Launcher.songListView != null)) {

                Launcher.emptyText.setVisibility(View.GONE);
                Launcher.songListView.setVisibility(View.VISIBLE);
                Launcher.letterIndexView.setVisibility(View.VISIBLE);

                // A new adapter is built on every load over the shared Launcher.playlist.
                Launcher.songListAdapter = new SongListAdapter(Launcher.playlist, Launcher.appContext);
                Launcher.songListView.setAdapter(Launcher.songListAdapter);

                // If our current track index is larger that my current playlist, reset track-index
                if (Launcher.currentTrackIndex < Launcher.playlist.size()) {

                    // The stored track index is restored when it still fits the new playlist. For
                    // example, index 7 in a 5-track list fails the check and the first track is
                    // shown instead.
                    showTrack(Launcher.currentTrackIndex, Launcher.playlist);

                    Launcher.prefs.edit().putInt(AppState.songIndexKey, Launcher.currentTrackIndex).apply();
                    long albumId = Launcher.playlist.get(Launcher.currentTrackIndex).getAlbumId();
                    loadAlbumArt(albumId);

                } else {

                    // Show the first track in the list
                    Launcher.currentTrackIndex = 0;

                    // The reset index is saved so that later loads start from track 0.
                    showTrack(Launcher.currentTrackIndex, Launcher.playlist);

                    Launcher.prefs.edit().putInt(AppState.songIndexKey, Launcher.currentTrackIndex).apply();
                    long albumId = Launcher.playlist.get(Launcher.currentTrackIndex).getAlbumId();
                    loadAlbumArt(albumId);

                }

            } else {

                // The empty message appears only when emptyText, letterIndexView and songListView
                // all exist.
                if ((Launcher.emptyText != null) && (Launcher.letterIndexView != null)) {

                    if (Launcher.songListView != null) {

                        Launcher.songListView.setVisibility(View.VISIBLE);
                        Launcher.emptyText.setVisibility(View.VISIBLE);
                        Launcher.letterIndexView.setVisibility(View.GONE);

                    }

                }

            }

            if (Launcher.songListView != null) {

                // Listeners are attached after the adapter is set, and they receive this task.
                Launcher.songListView.setOnItemClickListener(new TrackSelectListener(this));

            }

            if ((Launcher.songListView != null) && (Launcher.letterIndexView != null)) {

                // Touching a letter in the index view is handled by the section listener, which
                // also gets this task.
                Launcher.letterIndexView.setOnTouchingLetterChangedListener(new SectionPickListener(this));

            }

        }

    }


    public static String formatDuration(long duration) {

        // Hours, minutes and seconds come from the milliseconds by division and remainder. For
        // example, 3,725,000 ms gives 1 h, 2 min and 5 s, formatted as "1:2:05".
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String str = "";
        if(hours > 0){

            str = hours + ":";

        }

        // Minutes are never zero-padded and hours appear only when non-zero, so 65,000 ms gives
        // "1:05".
        str += minutes + ":";
        if(seconds < 10){

            str += "0" + seconds;

        } else {

            str += "" + seconds;

        }

        return str;

    }


    public static void saveRaterState(int currentRunningIndex, int stateFlag, SharedPreferences prefs) {

        // Flags 1 and 4 write the same values. Flag 2 sets a longer target of 15, and flags
        // outside 0 to 4 write nothing.
        if (stateFlag == 0) {

            // Save running_index value
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", currentRunningIndex).apply();

        } else if (stateFlag == 1) {

            // Set a new target and restart counting
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        } else if (stateFlag == 2) {

            // Set a new target and restart counting
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 15).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        } else if (stateFlag == 3) {

            // Save Rating is Done Indicator
            prefs.edit().putBoolean("IS_RATING_DONE", true).apply();

        } else if (stateFlag == 4) {

            // Reset the targetIndex and runningIndex values
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 6).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 0).apply();

        }

    }


    static int percentToMillis(int playbackPercent, int totalDuration) {

        // The duration is truncated to whole seconds first. For 50% of 245,500 ms this gives 245
        // s, then 122.5 truncated to 122, and finally 122,000 ms.
        totalDuration = totalDuration/1000;

        return (int)(((double)playbackPercent/100.0)*totalDuration)*1000;

    }


    public static int computePercent(long seekPosition, long totalDuration) {

        Double correctPercent = 0.0;

        // Both values are truncated to whole seconds before dividing. For example, 61,900 of
        // 245,500 ms gives 61 / 245 = 24.9, returned as 24.
        int position = (int)(seekPosition/1000);
        int duration = (int)(totalDuration/1000);

        // A duration under one second gives a divisor of 0. Double division then yields NaN when
        // the position is also 0, which intValue turns into 0, or Infinity otherwise, which
        // becomes Integer.MAX_VALUE.
        correctPercent = ((double)position / (double)duration) *100;

        return correctPercent.intValue();

    }


    /**
     * getMonthName()
     * @return Full name of the current month
     */
    public static String getMonthName() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dt = new SimpleDateFormat("MMMM");
        // "MMMM" gives the full month name in the default locale, such as "January".
        return dt.format(calendar.getTime());

    }


    /**
     * Sets the given tile tags; null values and a tile number of -1 are skipped
     */
    public static void setTileTags(RelativeLayout view, String appName, String packageName, int tileNum) {

        if (appName != null) {
            view.setTag(R.string.APP_NAME, appName);
        }

        if (packageName != null) {
            view.setTag(R.string.APP_PACKAGE_NAME, packageName);
        }

        // -1 is the value that leaves the tile-number tag unchanged.
        if (-1 != tileNum) {
            view.setTag(R.string.TILE_NUM, Integer.valueOf(tileNum));
        }

    }


    /**
     * Battery level in percent, 50 if it can't be read
     */
    public static float getBatteryLevel(Context context) {

        // 50 is returned when there is no context or no battery broadcast, or when either extra is
        // missing.
        float batteryLevel = 50.0f;

        if (context == null) {
            return 50.0f;
        }

        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (intent != null) {

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level != -1 && scale != -1) {
                // The level is scaled to a percentage. For example, level 45 on a scale of 100
                // gives 45.0, and level 3 on a scale of 4 gives 75.0.
                batteryLevel = (float) level / scale * 100.0f;
            }

        }

        return batteryLevel;

    }


    /**
     * ============================
     * Show Interstitial Ad
     * ============================
     */

    public static void showInterstitialAd() {

        // Launcher.interstitialAd must already exist; showAdsIfDue creates it first. If the ad has
        // not finished loading, nothing is shown.
        if (Launcher.interstitialAd.isLoaded()) {

            Launcher.interstitialAd.show();
            // Reset the ad counter
            Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();

        }

    }


    public static void initAds(Context context) {

        // Create the interstitial.
        Launcher.interstitialAd = new InterstitialAd(context);
        // The ad unit id is set before any loadAd call, because the SDK requires it before a
        // request.
        Launcher.interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Set the ad listener.
        Launcher.interstitialAd.setAdListener(new AdCloseListener());

    }


    static void loadInterstitialAd() {

        // Request a new ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously; showInterstitialAd checks isLoaded before showing it.
        Launcher.interstitialAd.loadAd(adRequest);

    }

}
