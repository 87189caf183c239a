/*
 * Hosts the home screen. onCreate loads preferences and resets them to defaults on first run or
 * after an update. It then builds a four-page ViewPager with a hand-drawn tab strip, the song seek
 * bar, shared animations, dialog panels, a broadcast receiver and an audio visualizer. Nearly all
 * state lives in static fields, so fragments and helper classes read views, screen sizes, the
 * media player and the playlist straight from this class, and onCreate must set them before the
 * pages use them. A static block fills packageCategories, which maps activity and package keys to
 * category tokens. Playback goes on through onCompletion, which picks the next track by repeat,
 * shuffle or sequence, and through the seek bar callbacks, which seek when a drag ends; Back
 * closes open panels innermost first, and onResume turns preference flags into an app reload or a
 * posted RecreateTask.
 */
package com.lw.fancylauncher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lw.fancylauncher.customviews.WallPaperView;
import com.lw.fancylauncher.customviews.WaveformView;
import com.lw.fancylauncher.controls.PlayerFragment;
import com.lw.fancylauncher.controls.PrimaryFragmentFactory;
import com.lw.fancylauncher.controls.TemperatureFragment;
import com.lw.fancylauncher.controls.QuickSettingsFragment;
import com.lw.fancylauncher.database.LauncherDatabase;
import com.lw.fancylauncher.database.ToggleSpec;
import com.lw.fancylauncher.drawer.HomeRefresher;
import com.lw.fancylauncher.music.CircleBitmapDrawable;
import com.lw.fancylauncher.music.LetterIndexView;
import com.lw.fancylauncher.music.SongListAdapter;
import com.lw.fancylauncher.music.Song;
import com.lw.fancylauncher.watcher.DialogCloseWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class acts as the main Launcher of the application
 */

public class Launcher extends AppCompatActivity
		implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Every field below is static, so the views, sizes and objects set in onCreate are read
     * directly by fragments and helpers. A later onCreate replaces the view references, while
     * mediaPlayer, which is only created when null, carries over.
     */
    public static SharedPreferences prefs;
    /**
     * Maps a lookup key to a category token such as "phone" or "camera". Keys come in two forms:
     * an "activityClass##packageName" pair or a bare package name. Because put overwrites, a key
     * listed under two categories keeps the last one; com.android.gallery3d is stored as "camera"
     * and then as "gallery", and ends as "gallery".
     */
    public static Map<String, String> packageCategories = new HashMap<>();
    /**
     * Index of the current song in playlist. It is restored from AppState.songIndexKey in onCreate
     * and written back whenever onCompletion moves to another track.
     */
    public static int currentTrackIndex = 0;
    /**
     * Position to resume playback from. It is read from an int preference in onCreate and
     * onCompletion, and reset to 0 whenever onCompletion starts a different track or restarts one.
     */
    public static long seekPosition = 0;
    /**
     * Request code used when asking for storage and audio permissions; onRequestPermissionsResult
     * ignores any result that carries a different code.
     */
    public static int permissionRequestCode = 23;
    /**
     * Runs LauncherHelper.delayedRunnable; both seek bar touch callbacks remove that runnable so
     * it does not act while the user drags.
     */
    public static Handler seekHandler = new Handler();
    static SongListAdapter songListAdapter;
    public static Context appContext;
    public static TextView artistNameText;
    /**
     * Height left for the pager below the tab strip, that is, screenHeight minus screenHeight /
     * 11.
     */
    public static int contentHeight;
    public static Activity activity;
    public static ImageView playPauseButton;
    public static String themeColor, statusBarColor;
    public static Typeface typeface;
    public static ArrayList<Song> playlist;
    /**
     * unitSize is screenWidth / 60 and is the base unit for paddings and line thickness in
     * setupTabs.
     */
    public static int screenHeight, unitSize, screenWidth;
    public static MediaPlayer mediaPlayer;
    public static LinearLayout timeBarLayout;
    public static TextView indexLetterText;
    public static SeekBar progressBar;
    public static LetterIndexView letterIndexView;
    public static WallPaperView wallpaper;
    public static Visualizer visualizer;
    /**
     * Snapshots taken once in onCreate: the music stream volume index from AudioManager and the
     * battery level from LauncherHelper.
     */
    public static float systemVolume, batteryLevel;
    public static ScaleAnimation zoomInAnimation, shrinkAnimation, growAnimation, bounceAnimation;
    public static ListView songListView;
    public static TranslateAnimation slideInLeftAnimation, slideOutLeftAnimation, slideOutUpAnimation, slideInUpAnimation;
    public static RotateAnimation rotateAnimation, rotateBackAnimation;
    public static CircleBitmapDrawable albumArtDrawable;
    public static RelativeLayout tabContainer;
    public static TabLayout tabLayout;
    public static ViewPager pager;
    public static TextView emptyText, totalTimeText, elapsedTimeText, songNameText;
    public static AlphaAnimation blinkAnimation;
    public static ImageView albumArtImage;
    public static WaveformView waveformView;
    public static InterstitialAd interstitialAd;
    public static AudioManager audioManager;
    public static RelativeLayout songListPanel;
    /**
     * Tile specs read from LauncherDatabase by loadTiles, replaced on every onCreate.
     */
    public static List<ToggleSpec> tiles;
    /**
     * Whether the device was plugged in when onCreate ran, from LauncherHelper.isPluggedIn.
     */
    public static boolean pluggedIn = false;
    /**
     * Receiver registered in onCreate. AppState.isInitialized is true only while it is registered,
     * which lets onStart and onDestroy unregister it at most once.
     */
    public static BroadcastReceiver packageReceiver;
    static{
        // Each string holds "activityClass##packageName" entries joined by "|". Every entry
        // becomes one key with the block's category, and bare package names are then added one by
        // one so a lookup by package alone also matches.
        String commaDelimitedPackages = "com.android.dialer.DialtactsActivity##com.samsung.android.phone|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts|com.android.dialer.DialtactsActivity##com.android.dialer|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer|com.android.dialer.TwelveKeyDialer##com.android.dialer|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM|com.android.dialer.DialtactsActivity##com.android.contacts";
        // split takes a regular expression, so the pipe must be escaped; an unescaped "|" is an
        // empty alternation and would split the string into single characters.
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "phone");
        }
        // Bare package keys for the phone category, for lookups made with a package name only.
        packageCategories.put("com.samsung.android.phone", "phone");
        packageCategories.put("com.android.contacts", "phone");
        packageCategories.put("com.android.dialer", "phone");
        packageCategories.put("com.lewa.PIM", "phone");
        packageCategories.put("com.samsung.android.contacts", "phone");

        // Some of these pairs use packages from the phone block, but their activity half differs,
        // so they do not overwrite the phone keys. No bare package keys are added for contacts, so
        // a bare com.android.contacts stays "phone".
        commaDelimitedPackages = "com.android.contacts.activities.PeopleActivity##com.samsung.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.contacts|com.oneplus.contacts.activities.OPPeopleActivity##com.android.contacts|com.android.contacts.activities.PeopleActivity##com.android.dialer|com.android.contacts.DialtactsContactsEntryActivity##com.android.contacts|com.android.contacts.activities.ContactsEntryActivity##com.lewa.PIM";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "contacts");
        }

        // One pair joins a messaging activity with the dialer package; that pair maps to
        // "messaging" while the bare dialer package stays "phone".
        commaDelimitedPackages = "com.android.mms.ui.ConversationComposer##com.samsung.android.messaging|com.android.mms.ui.MmsTabActivity##com.android.mms|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging|com.android.mms.ui.ConversationList##com.android.mms|com.android.mms.ui.ConversationList##com.android.dialer|com.android.mms.ui.BootActivity##com.android.mms|com.android.contacts.activities.MessageActivity##com.lewa.PIM|com.android.mms.ui.ConversationComposer##com.android.mms";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "messaging");
        }
        packageCategories.put("com.samsung.android.messaging", "messaging");
        packageCategories.put("com.android.mms", "messaging");
        packageCategories.put("com.android.messaging", "messaging");

        commaDelimitedPackages = "com.sec.android.app.popupcalculator.Calculator##com.sec.android.app.popupcalculator|com.miui.calculator.cal.CalculatorActivity##com.miui.calculator|com.android.calculator2.Calculator##com.android.calculator2|com.oneplus.calculator.Calculator##com.oneplus.calculator|com.android.bbkcalculator.Calculator##com.android.bbkcalculator|com.android.calculator2.Calculator##com.google.android.calculator";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "calculator");
        }
        packageCategories.put("com.sec.android.app.popupcalculator", "calculator");
        packageCategories.put("com.miui.calculator", "calculator");
        packageCategories.put("com.android.calculator2", "calculator");
        packageCategories.put("com.oneplus.calculator", "calculator");
        packageCategories.put("com.android.bbkcalculator", "calculator");
        packageCategories.put("com.google.android.calculator", "calculator");

        // Some camera pairs point at gallery packages. Their bare package names are also stored as
        // "camera" below, and the gallery block later overwrites those bare keys with "gallery".
        commaDelimitedPackages = "com.sec.android.app.camera.Camera##com.sec.android.app.camera|com.android.camera.CameraLauncher##org.cyanogenmod.snap|com.android.camera.CameraLauncher##com.android.camera2|com.android.camera.Camera##com.android.camera|com.android.camera.CameraLauncher##com.cyngn.cameranext|com.oneplus.camera.OPCameraActivity##com.oneplus.camera|com.huawei.camera##com.huawei.camera|com.android.camera.CameraActivity##com.android.camera|com.motorola.camera.Camera##com.motorola.camera|com.oppo.camera.Camera##com.oppo.camera|com.android.camera.CameraLauncher##com.lewa.gallery3d|com.android.camera.CameraLauncher##com.android.gallery3d";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "camera");
        }
        packageCategories.put("com.sec.android.app.camera", "camera");
        packageCategories.put("com.android.camera", "camera");
        packageCategories.put("com.cyngn.cameranext", "camera");
        packageCategories.put("com.oneplus.camera", "camera");
        packageCategories.put("com.huawei.camera", "camera");
        packageCategories.put("com.android.gallery3d", "camera");
        packageCategories.put("com.lewa.gallery3d", "camera");
        packageCategories.put("com.motorola.camera", "camera");

        commaDelimitedPackages = "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "calendar");
        }
        packageCategories.put("com.samsung.android.calendar", "calendar");
        packageCategories.put("com.android.calendar", "calendar");
        packageCategories.put("com.boxer.calendar", "calendar");
        packageCategories.put("com.google.android.calendar", "calendar");
        packageCategories.put("com.bbk.calendar", "calendar");

        commaDelimitedPackages = "com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage|com.android.deskclock.DeskClockTabActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.oneplus.deskclock.DeskClock##com.oneplus.deskclock|com.android.deskclock.AlarmsMainActivity##com.android.deskclock|com.android.BBKClock.Timer##com.android.BBKClock|com.android.deskclock.DeskClockMainActivity##com.android.deskclock|com.android.deskclock.DeskClock##com.google.android.deskclock";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "clock");
        }
        packageCategories.put("com.sec.android.app.clockpackage", "clock");
        packageCategories.put("com.android.deskclock", "clock");
        packageCategories.put("com.oneplus.deskclock", "clock");
        packageCategories.put("com.android.BBKClock", "clock");
        packageCategories.put("com.google.android.deskclock", "clock");

        // One pair appears twice in this string; the second put only rewrites the same value.
        commaDelimitedPackages = "com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|com.miui.player.ui.MusicBrowserActivity##com.miui.player|com.android.music.activitymanagement.TopLevelActivity##com.google.android.music|net.oneplus.music.activity.Launcher##net.oneplus.music|com.android.mediacenter.PageActivity##com.android.mediacenter|com.android.bbkmusic.WidgetToTrackActivity##com.android.bbkmusic|com.lewa.player.ui.outer.MusicMainEntryActivity##com.lewa.player|com.sec.android.mimage.sstudio.StudioActivity##com.sec.android.mimage.sstudio";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "music");
        }
        packageCategories.put("com.google.android.music", "music");
        packageCategories.put("com.miui.player", "music");
        packageCategories.put("net.oneplus.music", "music");
        packageCategories.put("com.android.mediacenter", "music");
        packageCategories.put("com.android.bbkmusic", "music");
        packageCategories.put("com.lewa.player", "music");
        packageCategories.put("com.sec.android.mimage.sstudio", "music");

        commaDelimitedPackages = "com.sec.android.gallery3d.app.GalleryOpaqueActivity##com.sec.android.gallery3d|com.miui.gallery.activity.HomePageActivity##com.miui.gallery|com.cyngn.gallerynext.app.GalleryActivity##com.cyngn.gallerynext|com.oneplus.gallery.OPGalleryActivity##com.oneplus.gallery|com.huawei.gallery.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.app.GalleryActivity##com.android.gallery3d|com.android.gallery3d.vivo.GalleryTabActivity##com.vivo.gallery|com.android.gallery3d.app.LewaGalleryActivity##com.lewa.gallery3d|com.android.gallery3d.app.GalleryActivity##com.motorola.MotGallery2";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "gallery");
        }
        packageCategories.put("com.sec.android.gallery3d", "gallery");
        packageCategories.put("com.miui.gallery", "gallery");
        packageCategories.put("com.cyngn.gallerynext", "gallery");
        packageCategories.put("com.oneplus.gallery", "gallery");
        packageCategories.put("com.android.gallery3d", "gallery");
        packageCategories.put("com.vivo.gallery", "gallery");
        packageCategories.put("com.lewa.gallery3d", "gallery");
        packageCategories.put("com.motorola.MotGallery2", "gallery");

        // Five settings activities in the same package map to "settings", plus the bare package.
        commaDelimitedPackages = "com.android.settings.Settings##com.android.settings|com.android.settings.MainSettings##com.android.settings|com.android.settings.SettingsActivity##com.android.settings|com.android.settings.LewaSettings##com.android.settings|com.android.settings.GridSettings##com.android.settings";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "settings");
        }
        packageCategories.put("com.android.settings", "settings");

        commaDelimitedPackages = "com.samsung.android.email.ui.activity.MessageListXL##com.samsung.android.email.provider|com.android.email.activity.Welcome##com.android.email|com.boxer.email.activity.Welcome##com.boxer.email|com.google.android.gm.ConversationListActivityGmail##com.google.android.gm|com.vivo.email.activity.Welcome##com.vivo.email";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "mail");
        }
        packageCategories.put("com.samsung.android.email.provider", "mail");
        packageCategories.put("com.android.email", "mail");
        packageCategories.put("com.boxer.email", "mail");
        packageCategories.put("com.google.android.gm", "mail");
        packageCategories.put("com.vivo.email", "mail");

        commaDelimitedPackages = "com.android.browser.BrowserActivity##com.android.browser|com.android.browser.BrowserLauncher##com.cyngn.browser|com.appsgeyser.multiTabApp.MainNavigationActivity##com.wIndianBrowser_4974621|com.google.android.apps.chrome.Main##com.android.browser|com.vivo.browser.BrowserActivity##com.vivo.browser";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "browser");
        }
        packageCategories.put("com.android.browser", "browser");
        packageCategories.put("com.cyngn.browser", "browser");
        packageCategories.put("com.vivo.browser", "browser");

        commaDelimitedPackages = "com.sec.android.app.myfiles.common.Launcher##com.sec.android.app.myfiles|com.android.fileexplorer.FileExplorerTabActivity##com.android.fileexplorer|com.cyanogenmod.filemanager.activities.NavigationActivity##com.cyanogenmod.filemanager|com.android.documentsui.LauncherActivity##com.android.documentsui|com.oneplus.filemanager.HomePageActivity##com.oneplus.filemanager|com.huawei.hidisk.filemanager.FileManager##com.huawei.hidisk|com.mediatek.filemanager.FileManagerOperationActivity##com.mediatek.filemanager|com.android.filemanager.FileManagerActivity##com.android.filemanager|com.lewa.filemanager.FileManagerMainActivity##com.lewa.filemanager|com.nimblesoft.filemanager.FileExplorerTabActivity##com.nimblesoft.filemanager|com.sec.android.app.myfiles.Launcher##com.sec.android.app.myfiles";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "file_manager");
        }
        packageCategories.put("com.sec.android.app.myfiles", "file_manager");
        packageCategories.put("com.android.fileexplorer", "file_manager");
        packageCategories.put("com.cyanogenmod.filemanager", "file_manager");
        packageCategories.put("com.android.documentsui", "file_manager");
        packageCategories.put("com.oneplus.filemanager", "file_manager");
        packageCategories.put("com.huawei.hidisk", "file_manager");
        packageCategories.put("com.mediatek.filemanager", "file_manager");
        packageCategories.put("com.android.filemanager", "file_manager");
        packageCategories.put("com.lewa.filemanager", "file_manager");
        packageCategories.put("com.nimblesoft.filemanager", "file_manager");

        // Download list activities map to "downloads", and both packages are also added bare.
        commaDelimitedPackages = "com.android.providers.downloads.ui.DownloadList##com.android.providers.downloads.ui|com.android.providers.downloads.ui.DownloadPagerActivity##com.lewa.providers.downloads.ui";
        for(String pkgs : commaDelimitedPackages.split("\\|")){
            packageCategories.put(pkgs, "downloads");
        }
        packageCategories.put("com.android.providers.downloads.ui", "downloads");
        packageCategories.put("com.lewa.providers.downloads.ui", "downloads");

        // These two keys use underscores where every other key uses dots, so only a lookup string
        // in that exact form finds them.
        packageCategories.put("com_uc_browser_en", "uc_browser");
        packageCategories.put("com_ucmobile_intl", "uc_browser");
    }

    Handler refreshHandler = new Handler();
    Handler delayHandler = new Handler();
    /**
     * Built during construction with this activity, before onCreate runs; onCreate calls run() on
     * it once directly near its end.
     */
    final Runnable refreshTask = new VolumeUpdater(this);

    /** Called when the activity is first created. */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why it precedes
        // inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        // appContext and activity are set first because loadTiles and the helper calls that follow
        // read these statics.
        appContext = this;

        activity = this;
        // prefs must exist before initAds, applyLanguage and the first-run check, which all read
        // preferences.
        prefs = appContext.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Integer division: with a width of 1080 px, unitSize is 18.
        unitSize = screenWidth / 60;

        initAds();
        loadTiles();
        applyLanguage();
        // Runs on the first start, or when the installed version code is greater than the stored
        // one (default 1). For example, with 5 stored and 6 installed the block runs and stores 6,
        // so the next start skips it.
        if(prefs.getBoolean("IS_FIRST_TIME_INITIALIZATION", true) || LauncherHelper.getAppVersionCode(this) > prefs.getInt("APP_STORE_VERSION_CODE", 1)){
            // Every listed preference is reset here, including user choices such as theme color,
            // shuffle and repeat, not only the first-run markers.
            prefs.edit().putBoolean("IS_FIRST_TIME_INITIALIZATION", false).apply();
            prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 1).apply();
            prefs.edit().putBoolean("IS_RATING_DONE", false).apply();
            prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 1).apply();
            prefs.edit().putInt("APP_RATER_TARGET_INDEX", 4).apply();
            prefs.edit().putInt("APP_STORE_VERSION_CODE", LauncherHelper.getAppVersionCode(this)).apply();
            prefs.edit().putBoolean("IS_STATUS_BAR_VISIBLE", true).apply();
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            prefs.edit().putBoolean("IS_THEME_COLOR_CHANGED", false).apply();
            prefs.edit().putBoolean("IS_BUTTON_VIB", true).apply();
            prefs.edit().putBoolean(AppState.shuffleOnKey, false).apply();
            prefs.edit().putBoolean(AppState.repeatOnKey, false).apply();
            // Colors are kept as six hex digits without "#". Readers prepend "#" for
            // Color.parseColor, and setupTabs prepends "#4D" to add an alpha byte for a
            // translucent background.
            prefs.edit().putString("THEME_COLOR", "00FF00").apply();
            prefs.edit().putString("STATUS_BAR_COLOR", "000000").apply();
            prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true).apply();
        }
        // Read after the reset block so that a new install or update sees the defaults just
        // written.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");
        wallpaper = findViewById(R.id.mainBackGround);
        // The bundled digital font from assets is the default; otherwise the system sans-serif is
        // used. Either way the result is shared through the static typeface.
        boolean isDigital = prefs.getBoolean("IS_FONT_DIGITAL", true);
        if(isDigital){
            typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/digital-7.ttf");
        }else{
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        // Window.setStatusBarColor exists only from Lollipop on, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // With a height of 1920 px the tab strip takes 1920 / 11 = 174, which leaves 1746 for the
        // pager.
        contentHeight = screenHeight - (screenHeight / 11);
        // The playlist starts empty on every create, even though the saved index below may point
        // past its current size.
        playlist = new ArrayList<Song>();
        // Restores the last track index and seek position saved under AppState keys.
        currentTrackIndex = prefs.getInt(AppState.songIndexKey, 0);
        seekPosition = prefs.getInt(AppState.seekTimerKey, 0);
        // The player is static and created only when absent, so it survives the activity being
        // recreated. Its completion listener is attached only at creation.
        if(mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }
        // The seek bar comes from its own layout, inflated without a parent. progressBar is left
        // null if the inflater service is unavailable.
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progressLayout;
        if(inflater != null){
            progressLayout = inflater.inflate(R.layout.seekbar_layout, null);
        }else{
            progressLayout = null;
        }
        progressBar = progressLayout != null ? progressLayout.findViewById(R.id.songProgressBar) : null;
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the bar take the spare width of a horizontal LinearLayout parent.
        lllp.weight = 1.0f;
        progressBar.setLayoutParams(lllp);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setProgress(0);
        // A maximum of 100 makes progress a percentage, which onStopTrackingTouch turns back into
        // a playback position.
        progressBar.setMax(100);

        pager = findViewById(R.id.pager);
        // The pager spans the full width and is contentHeight tall, leaving the top strip for the
        // tabs.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, contentHeight);
        pager.setLayoutParams(lp);
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Starts on page 0, the quick settings page; Back also returns here.
        pager.setCurrentItem(0);

        AppBarLayout appBarLayout = findViewById(R.id.appBarLay);
        tabLayout = findViewById(R.id.tabs);
        // The tab strip gets the same 5/8 width and 1/11 height as the banner that setupTabs draws
        // behind it.
        ViewGroup.LayoutParams llp = new AppBarLayout.LayoutParams(screenWidth * 5/8, screenHeight / 11);
        tabLayout.setLayoutParams(llp);
        // The built-in indicator is hidden because setupTabs draws its own underline and slider
        // views.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.setSelectedTabIndicatorHeight(0);
        // setupWithViewPager creates one tab per adapter page. setupTabs needs this first, because
        // it fetches tabs 0 to 3 with getTabAt.
        tabLayout.setupWithViewPager(pager);
        setupTabs(appContext);
        // The wallpaper index defaults to 4 when none is saved, and is applied with the current
        // theme color.
        int wallpaperIndex = prefs.getInt(AppState.selectedWallpaperKey, 4);
        wallpaper.applyWallpaper(wallpaperIndex, themeColor);
        // The filter matches connectivity change broadcasts, with PACKAGE_ADDED added as a second
        // action.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        packageReceiver = new AppListner();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        if(packageReceiver != null){
            appContext.registerReceiver(packageReceiver, filter);
            // The flag is set only after registerReceiver, so the guarded unregister calls run
            // only while the receiver is actually registered.
            AppState.isInitialized = true;
        }
        batteryLevel = LauncherHelper.getBatteryLevel(appContext);
        pluggedIn = LauncherHelper.isPluggedIn(appContext);
        audioManager = (AudioManager) appContext.getSystemService(AUDIO_SERVICE);
        // getStreamVolume returns a step index for the music stream, not a fraction of the
        // maximum.
        systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        initAnimations();
        // The two dialog panels are found and hidden here; findViewById needs the layout set by
        // setContentView above.
        initLauncherDialog();
        initSettingsDialog();
        initVisualizer();
        // Both runnables run once, synchronously, after every static they might read has been
        // assigned.
        refreshTask.run();
        startupTask.run();
        // Immersive mode is applied last, after all views are in place.
        LauncherHelper.applyImmersiveMode(activity);
    }

    /**
     * Supplies the four pages: 0 quick settings, 1 from PrimaryFragmentFactory, 2 the player, 3
     * temperature. Each fragment gets its position. FragmentStatePagerAdapter keeps saved state
     * for pages off screen rather than whole fragments.
     */
    public static class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public Fragment getItem(int position){
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = QuickSettingsFragment.newInstance(position);
                    break;
                case 1:
                    fragment = PrimaryFragmentFactory.newInstance(position);
                    break;
                case 2:
                    fragment = PlayerFragment.newInstance(position);
                    break;
                case 3:
                    fragment = TemperatureFragment.newInstance(position);
                    break;
                // Unreachable while getCount returns 4; any other position falls back to the
                // player page.
                default:
                    fragment = PlayerFragment.newInstance(position);
                    break;
            }
            return fragment;
        }
        @Override
        public int getItemPosition(Object item){
            // Returning POSITION_NONE for every item makes notifyDataSetChanged drop and rebuild
            // all pages instead of keeping the existing fragments.
            return POSITION_NONE;
        }
        /**
         * The constructor is private, so only Launcher builds the adapter, in onCreate.
         */
        private CategoryPagerAdapter(FragmentManager fm){
            super(fm);
        }
        @Override
        public int getCount(){
            // Must stay equal to the four custom tabs that setupTabs sets up with getTabAt(0) to
            // getTabAt(3).
            return 4;
        }
    }

    /**
     * Assigned in onCreate and attached to the pager there.
     */
    CategoryPagerAdapter pagerAdapter;

    /**
     * Builds the tab strip by hand. A tinted banner across the left 5/8 holds four icons, their
     * bottom lines and vertical sliders, and a clock covers the right 3/8. All positions are
     * integer pixels derived from screenWidth, screenHeight and unitSize.
     */
    private void setupTabs(Context context){
        // custom_tab is inflated without a parent only to supply the four LinearLayouts used as
        // tab custom views; main is resized but not attached here.
        View customTabView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_tab, null, false);
        tabContainer = findViewById(R.id.tabLay);

        // With a 1080 by 1920 screen the banner is 675 by 174 px. The icons, underlines and
        // sliders are all its children.
        RelativeLayout bannertile = new RelativeLayout(context);
        ViewGroup.LayoutParams rp = new RelativeLayout.LayoutParams(screenWidth * 5 / 8, screenHeight / 11);
        bannertile.setLayoutParams(rp);
        // The "#4D" prefix adds an alpha byte in front of the stored hex color, so the banner is
        // translucent over the wallpaper.
        bannertile.setBackgroundColor(Color.parseColor("#4D" + themeColor));
        tabContainer.addView(bannertile);

        // The clock fills the right 3/8, 405 px at a width of 1080, starting at x = 675. Taps go
        // to AlarmClockClickListener.
        TextView tv = new com.lw.fancylauncher.clock.DigitalClock(appContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth * 3 / 8, screenHeight / 11);
        tv.setLayoutParams(lp);
        tv.setBackgroundColor(Color.parseColor("#4D" + themeColor));
        tv.setX(screenWidth * 5 / 8);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxLines(1);
        // The text size is screenWidth / 12, 90 at a width of 1080, with the shared typeface.
        LauncherHelper.setTextSizeAndTypeface(tv, screenWidth / 12, typeface, Typeface.NORMAL);
        tabContainer.addView(tv);
        tv.setOnClickListener(new AlarmClockClickListener(this));

        // A thin theme-colored line under the clock, unitSize / 6 tall (3 px when unitSize is 18).
        // It is placed at y = 174 - 3 = 171 so it sits on the strip's bottom edge.
        RelativeLayout tabLine = new RelativeLayout(context);
        ViewGroup.LayoutParams _lp = new RelativeLayout.LayoutParams(screenWidth * 3 / 8, unitSize / 6);
        tabLine.setLayoutParams(_lp);
        tabLine.setX(screenWidth * 5 / 8);
        tabLine.setY((screenHeight / 11) - (unitSize / 6));
        tabLine.setBackgroundColor(Color.parseColor("#" + themeColor));
        tabContainer.addView(tabLine);

        LinearLayout main = customTabView.findViewById(R.id.mainLayoutTab);
        LinearLayout.LayoutParams mainLp = new LinearLayout.LayoutParams(screenWidth, screenHeight / 11);
        main.setOrientation(LinearLayout.HORIZONTAL);
        main.setLayoutParams(mainLp);

        LinearLayout first = customTabView.findViewById(R.id.ll1);
        // Each tab is a quarter of the banner: 675 / 4 = 168 px by integer division, so the four
        // tabs cover 672 of the 675 px.
        LinearLayout.LayoutParams firstLp = new LinearLayout.LayoutParams((screenWidth * 5 / 8) / 4, screenHeight / 11);
        first.setLayoutParams(firstLp);
        first.setGravity(Gravity.CENTER);
        first.setOrientation(LinearLayout.HORIZONTAL);
        first.setBackgroundColor(Color.TRANSPARENT);

        // At unitSize 18, padding is 18 and buff is 36. The home icon starts with the smaller
        // padding, so it draws larger than the others while page 0 shows; both values go to the
        // page listener.
        int padding = unitSize;
        int buff = padding * 2;

        //ImageView for first panel
        ImageView iv = new ImageView(context);
        ViewGroup.LayoutParams iv_lp = new LinearLayout.LayoutParams((screenWidth * 5 / 8) / 4, screenHeight / 11);
        iv.setLayoutParams(iv_lp);
        iv.setImageResource(R.drawable.home);
        // Only the home icon gets the theme tint at the start.
        iv.setColorFilter(Color.parseColor("#" + themeColor));
        iv.setPadding(padding, padding, padding, padding);
        bannertile.addView(iv);

        //Tab line for first panel
        RelativeLayout line = new RelativeLayout(context);
        // The home underline starts transparent while the other three are theme-colored, which
        // matches page 0 being selected at start.
        RelativeLayout.LayoutParams line_lp = new RelativeLayout.LayoutParams(((screenWidth * 5) / 8) / 4, unitSize / 6);
        line.setLayoutParams(line_lp);
        line_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setBackgroundColor(Color.TRANSPARENT);
        bannertile.addView(line);

        //Tab slider for first panel
        RelativeLayout tabSlider = new RelativeLayout(context);
        // A vertical bar unitSize / 6 wide and the full strip height, one per tab boundary. The
        // same params object is reused by all four sliders.
        ViewGroup.LayoutParams tabSliderParams = new RelativeLayout.LayoutParams(unitSize/6, screenHeight/11);
        tabSlider.setLayoutParams(tabSliderParams);
        tabSlider.setBackgroundColor(Color.parseColor("#" + themeColor));
        // Centred on the boundary by subtracting half its width: 168 - 18 / 12 = 167, since 18 /
        // 12 is 1 in integer math.
        tabSlider.setX((screenWidth*5/8)/4 - unitSize/12);
        bannertile.addView(tabSlider);

        LinearLayout second = customTabView.findViewById(R.id.ll2);
        // The second tab layout shares firstLp, so it has the same size; only setX moves it.
        second.setLayoutParams(firstLp);
        second.setX((screenWidth * 5 / 8) / 4);
        second.setGravity(Gravity.CENTER);
        second.setBackgroundColor(Color.TRANSPARENT);

        //ImageView for the second panel
        ImageView tv2 = new ImageView(context);
        ViewGroup.LayoutParams tv_lp2 = new LinearLayout.LayoutParams((screenWidth * 5 / 8) / 4, screenHeight / 11);
        tv2.setLayoutParams(tv_lp2);
        // Icon x equals the tab offset, 168 at a width of 1080, so each icon sits over its own
        // quarter.
        tv2.setX((screenWidth * 5 / 8) / 4);
        tv2.setImageResource(R.drawable.dialer_anim_icon);
        tv2.setPadding(buff, buff, buff, buff);
        bannertile.addView(tv2);

        //tab line for second panel
        RelativeLayout lineTab2 = new RelativeLayout(context);
        RelativeLayout.LayoutParams lineTab2Params = new RelativeLayout.LayoutParams(((screenWidth * 5) / 8) / 4, unitSize / 6);
        lineTab2.setLayoutParams(lineTab2Params);
        // (1080 * 5) / 8 / 4 also gives 168, the same offset as the icon, although the expression
        // is grouped differently.
        lineTab2.setX((screenWidth * 5) / 8 / 4);
        lineTab2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineTab2.setBackgroundColor(Color.parseColor("#" + themeColor));
        bannertile.addView(lineTab2);

        //Tab slider for the second panel
        tabSlider = new RelativeLayout(context);
        tabSlider.setLayoutParams(tabSliderParams);
        tabSlider.setBackgroundColor(Color.parseColor("#" + themeColor));
        // 675 / 2 = 337, minus 1 gives 336 for the second boundary.
        tabSlider.setX((screenWidth * 5 / 8) / 2 - unitSize / 12);
        bannertile.addView(tabSlider);

        LinearLayout ll3 = customTabView.findViewById(R.id.ll3);
        ll3.setLayoutParams(firstLp);
        ll3.setX((screenWidth * 5 / 8) / 2);
        ll3.setGravity(Gravity.CENTER);
        ll3.setBackgroundColor(Color.TRANSPARENT);

        ImageView tv3 = new ImageView(context);
        ViewGroup.LayoutParams tv_lp3 = new LinearLayout.LayoutParams((screenWidth * 5 / 8) / 4, screenHeight / 11);
        tv3.setLayoutParams(tv_lp3);
        tv3.setX((screenWidth * 5 / 8) / 2);
        tv3.setImageResource(R.drawable.music_node);
        tv3.setPadding(buff, buff, buff, buff);
        bannertile.addView(tv3);

        RelativeLayout line3 = new RelativeLayout(context);
        RelativeLayout.LayoutParams l_lp3 = new RelativeLayout.LayoutParams(((screenWidth * 5) / 8) / 4, unitSize / 6);
        line3.setLayoutParams(l_lp3);
        line3.setX((screenWidth * 5) / 8 / 2);
        l_lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line3.setBackgroundColor(Color.parseColor("#" + themeColor));
        bannertile.addView(line3);

        //Tab slider for the third panel
        tabSlider = new RelativeLayout(context);
        tabSlider.setLayoutParams(tabSliderParams);
        tabSlider.setBackgroundColor(Color.parseColor("#" + themeColor));
        // 675 * 3 / 4 = 506, minus 1 gives 505 for the third boundary.
        tabSlider.setX(((screenWidth * 5 / 8) * 3) / 4 - unitSize / 12);
        bannertile.addView(tabSlider);

        LinearLayout ll4 = customTabView.findViewById(R.id.ll4);
        ll4.setLayoutParams(firstLp);
        ll4.setX(((screenWidth * 5 / 8) * 3) / 4);
        ll4.setGravity(Gravity.CENTER);
        ll4.setBackgroundColor(Color.TRANSPARENT);
        ImageView tv4 = new ImageView(context);
        ViewGroup.LayoutParams tv_lp4 = new LinearLayout.LayoutParams((screenWidth * 5 / 8) / 4, screenHeight / 11);
        tv4.setLayoutParams(tv_lp4);
        tv4.setX(((screenWidth * 5 / 8) * 3) / 4);
        tv4.setImageResource(R.drawable.cloud_white);
        tv4.setPadding(buff, buff, buff, buff);
        bannertile.addView(tv4);

        RelativeLayout line4 = new RelativeLayout(context);
        RelativeLayout.LayoutParams l_lp4 = new RelativeLayout.LayoutParams(((screenWidth * 5) / 8) / 4, unitSize / 6);
        line4.setLayoutParams(l_lp4);
        line4.setX((screenWidth * 5) / 8 * 3 / 4);
        l_lp4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line4.setBackgroundColor(Color.parseColor("#" + themeColor));
        bannertile.addView(line4);

        //Tab slider for the fourth panel
        tabSlider = new RelativeLayout(context);
        tabSlider.setLayoutParams(tabSliderParams);
        tabSlider.setBackgroundColor(Color.parseColor("#" + themeColor));
        // The last slider subtracts its full width (675 - 3 = 672) so it stays inside the banner's
        // right edge instead of being centred on it.
        tabSlider.setX((screenWidth * 5 / 8) - unitSize / 6);
        bannertile.addView(tabSlider);

        // The four layouts are given in pager order 0 to 3, matching the positions in
        // CategoryPagerAdapter.getItem.
        tabLayout.getTabAt(0).setCustomView(first);
        tabLayout.getTabAt(1).setCustomView(second);
        tabLayout.getTabAt(2).setCustomView(ll3);
        tabLayout.getTabAt(3).setCustomView(ll4);

        // The icons are passed in the order home, third, fourth, second, not in tab order, while
        // the underlines follow tab order; this must match the listener's constructor. The
        // single-listener setter is separate from the listener list used by setupWithViewPager, so
        // both get page changes.
        pager.setOnPageChangeListener(new TabPageChangeListener(
                this,
                iv,
                tv3,
                tv4,
                tv2,
                padding,
                buff,
                line,
                lineTab2,
                line3,
                line4
        ));
    }

    /**
     * Handles the back button press
     */
    @Override
    public void onBackPressed(){
        // The overlay and next-panel checks stand apart from the else-if chain below, so one Back
        // press can hide them and still run the chain.
        if(QuickSettingsFragment.overlayPanel != null && QuickSettingsFragment.overlayPanel.getVisibility() == View.VISIBLE){
            QuickSettingsFragment.overlayPanel.startAnimation(slideOutLeftAnimation);
            QuickSettingsFragment.overlayPanel.setVisibility(View.INVISIBLE);
            // The refresher's progress layout is hidden together with the overlay.
            if(HomeRefresher.progressBarLayout != null)
                HomeRefresher.progressBarLayout.setVisibility(View.GONE);
        }
        // Also requires slideOutLeftAnimation and nextArrow, because both are used inside.
        if(QuickSettingsFragment.nextPanel != null && QuickSettingsFragment.nextPanel.getVisibility() == View.VISIBLE && slideOutLeftAnimation != null && QuickSettingsFragment.nextArrow != null){
            QuickSettingsFragment.nextPanel.startAnimation(slideOutLeftAnimation);
            QuickSettingsFragment.nextPanel.setVisibility(View.INVISIBLE);
            // Puts the arrow back to its right-pointing image while the panel is closed.
            QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_right);
        }
        // Only one branch of this chain runs, innermost first: the song list, then the app info
        // panel, else a return to page 0. super.onBackPressed is never called, so Back does not
        // leave the activity.
        if(songListPanel != null && songListPanel.getVisibility() == View.VISIBLE){
            songListPanel.setVisibility(View.GONE);
            songListPanel.startAnimation(slideOutUpAnimation);
        }else if(AppState.appInfoPanel != null && AppState.appInfoPanel.getVisibility() == View.VISIBLE){
            // An open secondary panel closes first, which leaves the app info panel for the next
            // Back press.
            if(AppState.secondaryPanel != null && AppState.secondaryPanel.getVisibility() == View.VISIBLE)
                AppState.secondaryPanel.setVisibility(View.GONE);
            else
                AppState.appInfoPanel.setVisibility(View.GONE);
        }else if(pager != null){
            pager.setCurrentItem(0);
        }
    }

    /**
     * Custom listener on reaching the song end
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // songCompletedKey chooses the path. When it is set, the next track is picked by repeat,
        // shuffle or sequence; when it is not, the current track is replayed from the saved seek
        // position if the player is idle.
        boolean completed = prefs.getBoolean(AppState.songCompletedKey, false);
        if(completed){
            boolean repeat = prefs.getBoolean(AppState.repeatOnKey, false);
            if(repeat){
                // Repeat replays the same index from position 0, but only if that index still fits
                // the playlist.
                if(currentTrackIndex < playlist.size()){
                    seekPosition = 0;
                    prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                    LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                }
            }else{
                boolean shuffle = prefs.getBoolean(AppState.shuffleOnKey, true);
                if(shuffle){
                    // The random index is bounded by the playlist size.
                    int index = LauncherHelper.randomInt(playlist.size());
                    if(index > playlist.size() || index < 0){
                        return;
                    }
                    currentTrackIndex = index;
                    seekPosition = 0;
                    // This check also rejects an empty playlist, in which case nothing plays and
                    // the button image stays unchanged.
                    if( playlist.size() > 0 && currentTrackIndex >= 0 && currentTrackIndex < playlist.size() ){
                        LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                        prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                        // Of the completion paths, only shuffle updates the play/pause image here.
                        playPauseButton.setImageResource(R.drawable.pause_white);
                    }
                }else{
                    // Sequential play: with 5 songs at index 4, the increment gives 5, which fails
                    // the check. Playback then wraps to 0 through playTrack instead of
                    // resumeTrack, and the bar is reset.
                    currentTrackIndex++;
                    if(currentTrackIndex < playlist.size()){
                        seekPosition = 0;
                        prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                        LauncherHelper.resumeTrack(currentTrackIndex, playlist);
                    }else{
                        currentTrackIndex = 0;
                        seekPosition = 0;
                        progressBar.setProgress(0);
                        // With an empty playlist the index 0 is still saved, but nothing plays.
                        if(playlist.size() > 0){
                            LauncherHelper.playTrack(currentTrackIndex, playlist);
                        }
                        prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                    }
                }
            }
        }else{
            // Acts only when the player has stopped; the seek position is read again from
            // AppState.seekTimerKey before playTrack.
            if(!mediaPlayer.isPlaying()){
                seekPosition = prefs.getInt(AppState.seekTimerKey, 0);
                if(currentTrackIndex < playlist.size()){
                    prefs.edit().putInt(AppState.songIndexKey, currentTrackIndex).apply();
                    LauncherHelper.playTrack(currentTrackIndex, playlist);
                }
            }
        }
    }

    /**
     * Initialize the animations used by the launcher
     */
    private void initAnimations(){
        //zoom in animation
        zoomInAnimation = new ScaleAnimation(0f, 1f, 1f, 1f, 1f, 1f);
        // Scales the width from 0 to full while the height stays at 1, over 300 ms.
        zoomInAnimation.setDuration(300);
        //slide in from left animation
        slideInLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInLeftAnimation.setDuration(200);
        //slide out to the left animation
        slideOutLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideOutLeftAnimation.setDuration(200);
        //slide out to the top
        slideOutUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        slideOutUpAnimation.setDuration(300);
        //slide in from top
        slideInUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInUpAnimation.setDuration(300);
        // Fades between 40% and full opacity each second, reversing without end until the
        // animation is cleared.
        blinkAnimation = new AlphaAnimation(0.4f, 1.0f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        // grow goes from 80% to full size and shrink from 120% down to full size, each in half a
        // second.
        growAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, 0.5f, 0.5f);
        growAnimation.setDuration(500);
        shrinkAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 0.5f, 0.5f);
        shrinkAnimation.setDuration(500);
        // One full turn eased by AccelerateDecelerateInterpolator. The pivot is given in absolute
        // pixels, screenWidth / 4 on both axes, which is 270 at a width of 1080.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, screenWidth/4, screenWidth/4);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation.setDuration(500);
        // Settles from 130% to full size over one second with a bouncing interpolator.
        bounceAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, 0.5f, 0.5f);
        bounceAnimation.setDuration(1000);
        bounceAnimation.setInterpolator(new BounceInterpolator());
    }

    /**
     * Initialize the launcher dialog
     */
    private void initLauncherDialog(){
        // Kept in AppState so that onBackPressed and other classes can check and close it. It
        // starts hidden, and clicks on it go to HideAppInfoClickListener.
        AppState.appInfoPanel = findViewById(R.id.launcherActivityDialogLayout);
        AppState.appInfoPanel.setOnClickListener(new HideAppInfoClickListener(this));
        AppState.appInfoPanel.setVisibility(View.GONE);
    }

    /**
     * Initialize the settings dialog
     */
    private void initSettingsDialog(){
        // Kept in AppState and checked before the app info panel in onBackPressed. It starts
        // hidden, and clicks on it go to HideSecondaryPanelClickListener.
        AppState.secondaryPanel = findViewById(R.id.settingsDialogLayout);
        AppState.secondaryPanel.setOnClickListener(new HideSecondaryPanelClickListener(this));
        AppState.secondaryPanel.setVisibility(View.GONE);
    }

    /**
     * Apply the language selected by the user
     */
    public void applyLanguage(){
        // "NOT_FOUND" means no language was chosen, and the system locale stays in effect.
        String lang = prefs.getString("LANGUAGE_CODE", "NOT_FOUND");
        if(lang.equals("NOT_FOUND"))
            return;
        Locale locale = new Locale(lang);
        // Codes in resource-qualifier form are mapped to Locale constants, because new Locale
        // would treat the whole string as a language code.
        if(lang.equals("zh-rTW"))
            locale = Locale.TRADITIONAL_CHINESE;
        else if(lang.equals("zh-rCN"))
            locale = Locale.SIMPLIFIED_CHINESE;
        // Sets the JVM default and updates the base context's resources, so later resource lookups
        // use the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Method for handling permission request results
     * @param requestCode The request code passed in {@link android.support.v4.app.ActivityCompat#requestPermissions(android.app.Activity, String[], int)}
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either {@link android.content.pm.PackageManager#PERMISSION_GRANTED}
     *     or {@link android.content.pm.PackageManager#PERMISSION_DENIED}.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // permissions and grantResults are parallel arrays, so each requested permission is
        // handled on its own by index.
        if(requestCode == permissionRequestCode){
            for(int i = 0; i < permissions.length; i++){
                String perm = permissions[i];
                switch(perm){
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            // Granted storage access starts LauncherHelper.MusicLoadTask.
                            new LauncherHelper.MusicLoadTask().execute();
                        }else{
                            // When storage is denied, the progress goes back to 0. If all three
                            // views exist, the song list and letter index are hidden and the empty
                            // text is shown.
                            progressBar.setProgress(0);
                            if(emptyText != null && letterIndexView != null && songListView != null){
                                songListView.setVisibility(View.GONE);
                                emptyText.setVisibility(View.VISIBLE);
                                letterIndexView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            // Same setup as initVisualizer, run once the user grants RECORD_AUDIO
                            // at runtime. A visualizer made before is released first.
                            if(visualizer != null) visualizer.release();
                            visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
                            visualizer.setEnabled(false);
                            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                            visualizer.setDataCaptureListener(new WaveformCaptureListener(this), Visualizer.getMaxCaptureRate() / 2, true, false);
                        }
                        break;
                    case Manifest.permission.READ_CALENDAR:
                        if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                            // A calendar grant launches the first available calendar app from the
                            // same "activity##package" list used for the calendar category in
                            // packageCategories.
                            LauncherHelper.launchFirstAvailable(appContext, "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                        }
                        break;
                }
            }
        }
    }

    /**
     * Loads the tiles stored in the launcher database
     */
    private void loadTiles(){
        // The database is opened only for this read and closed right after it.
        LauncherDatabase ldb = new LauncherDatabase(appContext);
        ldb.open();
        tiles = ldb.getTiles();
        ldb.close();
    }

    /**
     * On start of the activity register the watcher, unregister the package
     * receiver if registered and disable the pending transition
     */
    @Override
    protected void onStart(){
        super.onStart();
        // A new watcher is created on each start and unregistered in onStop; its close events go
        // to PagerResetListener.
        closeWatcher = new DialogCloseWatcher(this);
        closeWatcher.setCloseListener(new PagerResetListener(this));
        closeWatcher.register();
        // Unregisters only while AppState.isInitialized says the receiver is registered, then
        // clears the flag so that onDestroy does not unregister it again.
        if(AppState.isInitialized){
            appContext.unregisterReceiver(packageReceiver);
            AppState.isInitialized = false;
        }
        // Passing 0, 0 turns off the transition animation for this switch.
        overridePendingTransition(0, 0);
    }

    /**
     * On resume refresh the status icons and check for
     * any package added/removed or language changed or theme color changed events
     */
    @Override
    protected void onResume(){
        super.onResume();
        if(QuickSettingsFragment.percentText != null){
            // When the quick settings text exists, it animates the battery percentage from 0 up to
            // the current level.
            QuickSettingsFragment.animateText(appContext, 0, (int) LauncherHelper.getBatteryLevel(appContext), QuickSettingsFragment.percentText);
        }
        // On page 0 the next panel is closed in the same way Back closes it.
        if(pager.getCurrentItem() == 0){
            if(QuickSettingsFragment.nextPanel != null && QuickSettingsFragment.nextPanel.getVisibility() == View.VISIBLE && slideOutLeftAnimation != null && QuickSettingsFragment.nextArrow != null){
                QuickSettingsFragment.nextPanel.startAnimation(slideOutLeftAnimation);
                QuickSettingsFragment.nextPanel.setVisibility(View.INVISIBLE);
                QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_right);
            }
        }
        // The ads check and the rating tile are run on every resume.
        LauncherHelper.showAdsIfDue(appContext);
        LauncherHelper.showRatingTile(appContext, themeColor);
        if(AppState.wallpaperChanged){
            // The flag is cleared before scheduling, so the refresh it causes does not schedule
            // another one.
            AppState.wallpaperChanged = false;
            scheduleRefresh();
        }
        // This flag is set outside this class; the app list is reloaded once and the flag is
        // cleared.
        if(prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)){
            prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
            HomeRefresher.loadApps(appContext);
        }
        // Language is checked before theme color. If both are set, only the language refresh is
        // scheduled now, and the theme flag stays set for a later resume.
        if(prefs.getBoolean("IS_LANGUAGE_CHANGED", false)){
            prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", false).apply();
            scheduleRefresh();
        }else if(prefs.getBoolean("IS_THEME_COLOR_CHANGED", false)){
            prefs.edit().putBoolean("IS_THEME_COLOR_CHANGED", false).apply();
            scheduleRefresh();
        }
    }

    /**
     * On pause handle the pending transitions
     */
    @Override
    protected void onPause(){
        super.onPause();
        // Turns off the transition animation when leaving, matching onStart.
        overridePendingTransition(0, 0);
    }

    /**
     * Created in onStart and unregistered in onStop.
     */
    DialogCloseWatcher closeWatcher;

    /**
     * Unregister the watcher registered in onStart
     */
    @Override
    protected void onStop(){
        super.onStop();
        // Pairs with the register call in onStart.
        closeWatcher.unregister();
    }

    /**
     * Unregister the app list change listener
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // The same guard as in onStart, so the receiver is unregistered only if it is still
        // registered.
        if(AppState.isInitialized){
            appContext.unregisterReceiver(packageReceiver);
            AppState.isInitialized = false;
        }
    }

    /**
     * Listener for any track progress updates
     * @param seekBar The seek bar whose progress has changed
     * @param progress The current progress level. This will be in the range 0..max where max
     *                 was set by {@link android.widget.ProgressBar#setMax(int)}.
     * @param fromUser True if the progress change was initiated by the user.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){

    }

    /**
     * Listener for the start of a seek bar touch which removes the
     * pending progress callbacks
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar ){
        // Removes the pending updater so it does not move the thumb while the user drags.
        seekHandler.removeCallbacks(LauncherHelper.delayedRunnable);
    }

    /**
     * Listener for seek bar touch event which is completed and seeks
     * for a particular position for the current playing song
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar){
        // From Android M on, seeking needs both storage and record-audio access. Without them,
        // both are requested under permissionRequestCode and this drag does not seek.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if((ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)){
                seekHandler.removeCallbacks(LauncherHelper.delayedRunnable);

                // The progress, 0 to 100 because of setMax in onCreate, is turned into a position
                // by percentToMillis using the track duration.
                int total = mediaPlayer.getDuration();
                int current = LauncherHelper.percentToMillis(seekBar.getProgress(), total);
                mediaPlayer.seekTo(current);
                // Records that the user moved the bar, then calls LauncherHelper's own
                // scheduleRefresh, not the private method of the same name in this class.
                prefs.edit().putBoolean(AppState.seekBarTouchedKey, true).apply();
                LauncherHelper.scheduleRefresh();
            }else{
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, permissionRequestCode);
                seekHandler.removeCallbacks(LauncherHelper.delayedRunnable);
            }
        }else{
            // Below M these permissions are granted at install, so the same seek runs without
            // checks.
            seekHandler.removeCallbacks(LauncherHelper.delayedRunnable);
            int total = mediaPlayer.getDuration();
            int current = LauncherHelper.percentToMillis(seekBar.getProgress(), total);
            mediaPlayer.seekTo(current);
            prefs.edit().putBoolean(AppState.seekBarTouchedKey, true).apply();
            LauncherHelper.scheduleRefresh();
        }
    }

    private void scheduleRefresh ( ) {
        // Posts RecreateTask with a 1 ms delay on a Handler for the calling thread's looper, so it
        // runs only after the current lifecycle callback, such as onResume, has returned.
        new Handler ( ).postDelayed ( new RecreateTask(this), 1);
    }

    /**
     * Initialize the WaveForm custom view used by this launcher
     */
    private void initVisualizer() {
        // Below API 23, RECORD_AUDIO is granted at install, so the visualizer is created
        // unconditionally. On newer versions it is created here only if already granted; otherwise
        // onRequestPermissionsResult creates it later. The player outlives a recreate, so the
        // visualizer attached to it before is released first.
        if(visualizer != null) visualizer.release();
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
            visualizer.setEnabled(false);
            // Uses the largest capture size the platform allows.
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            // Waveform capture is on and FFT capture is off, at half the maximum capture rate.
            visualizer.setDataCaptureListener(new VisualizerDataListener(this), Visualizer.getMaxCaptureRate() / 2, true, false);
        }else{
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
                visualizer.setEnabled(false);
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                visualizer.setDataCaptureListener(new VisualizerCaptureListener(this), Visualizer.getMaxCaptureRate() / 2, true, false);
            }
        }
    }

    /**
     * Initialize the advertisements for the launcher
     */
    private void initAds(){

        prefs.edit().putBoolean("SHOW_ADDS", true).apply();
        if(prefs.getBoolean("SHOW_ADDS", false)){
            // MobileAds is initialized with the app id before LauncherHelper.initAds runs.
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            LauncherHelper.initAds(appContext);
        }
    }

    /**
     * Field initializers run in textual order during construction, so this is already set by the
     * time onCreate calls run() on it, even though it is declared last.
     */
    final Runnable startupTask = new PeriodicRefreshTask(this);
}
