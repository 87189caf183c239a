/*
 * Shows the apps recorded as hidden in the launcher database as a sorted list, or a placeholder
 * text when there are none. The views take the theme color, status bar color and font stored in
 * shared preferences. Once configuration is marked done, onCreate also starts LockScreenActivity
 * on top, so the list sits behind the PIN screen; that screen finishes this one through the static
 * activity field when the user backs out. A dimming overlay, dialogBack, starts hidden and is
 * dismissed by the back key before the activity itself is left.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.WallPaperView;
import com.lw.fancylauncher.database.LauncherDatabase;
import com.lw.fancylauncher.hiddenapps.HiddenAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class HiddenAppsActivity extends Activity {

    Context context;

    /**
     * Static fields hold the latest instance's state so other classes can reach it; each onCreate
     * overwrites them.
     */
    public static SharedPreferences prefs;
    public static HiddenAppsActivity activity;
    public static Typeface typeface;
    public static HiddenAppsAdapter adapter;
    public static ListView hiddenAppsList;
    public static RelativeLayout dialogBack;
    public static TextView noHiddenAppsText;
    public static WallPaperView wallpaperView;
    ImageView setPasswordView;
    public static String themeColor;
    public static String statusBarColor;
    public static int screenWidth;
    public static int screenHeight;

    @Override
    @SuppressLint({"WrongConstant"})
    // show all hidden apps information and set up view for activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_app_layout);
        this.context = this;
        activity = this;
        prefs = this.context.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Colors are stored as hex digits without the leading #, which is added at parse time,
        // e.g. the default 00FF00 becomes #00FF00.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");
        if (prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        TextView textView = findViewById(R.id.hiddenAppTV);
        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit14, typeface, Typeface.NORMAL);
        // Padding is a sixtieth of the screen width, e.g. 18px on a 1080px-wide screen.
        int padding = screenWidth / 60;
        textView.setPadding(padding, padding, padding, padding);
        this.setPasswordView = findViewById(R.id.setPassIv);
        // The set-password icon is a square one twelfth of the width, 90px at 1080px, with an 18px
        // right margin there.
        LayoutParams layoutParams = new LayoutParams(screenWidth / 12, screenWidth / 12);
        layoutParams.setMargins(0, 0, screenWidth / 60, 0);
        this.setPasswordView.setLayoutParams(layoutParams);
        this.setPasswordView.setOnClickListener(new HiddenAppsSetPassListener(this));
        noHiddenAppsText = findViewById(R.id.noHiddenAppTV);
        LauncherHelper.setTextSizeAndTypeface(noHiddenAppsText, AppState.unit25, typeface, Typeface.NORMAL);
        hiddenAppsList = findViewById(R.id.listLockedApp);
        // The list is read completely before the database is closed.
        LauncherDatabase launcherDatabase = new LauncherDatabase(this.context);
        launcherDatabase.open();
        ArrayList<String> hiddenApps = launcherDatabase.getHiddenApps();
        launcherDatabase.close();
        // Natural String order, which is case-sensitive, so entries starting with uppercase
        // letters sort first.
        Collections.sort(hiddenApps);
        // The adapter is only built when there is something to show; an empty result swaps the
        // list for the no-hidden-apps text.
        if (hiddenApps.size() > 0) {
            adapter = new HiddenAppsAdapter(hiddenApps, this.context);
            hiddenAppsList.setAdapter(adapter);
        } else {
            hiddenAppsList.setVisibility(View.GONE);
            noHiddenAppsText.setVisibility(View.VISIBLE);
        }
        // Before setup is finished the list opens without asking for a PIN.
        if (prefs.getBoolean("IS_CONFIGURATION_DONE", false)) {
            Intent intent = new Intent(this.context, LockScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(2010);
            intent.putExtra("PackName", "com.android.settings");
            this.context.startActivity(intent);
        }
        wallpaperView = findViewById(R.id.hiddenAppBack);
        // Wallpaper index 4 is used when none has been chosen.
        int selectedWallpaperIndex = prefs.getInt(AppState.selectedWallpaperKey, 4);
        wallpaperView.applyWallpaper(selectedWallpaperIndex, themeColor);
        setupDialogBack();
        LauncherHelper.applyImmersiveMode(activity);
    }

    public void setupDialogBack() {
        dialogBack = findViewById(R.id.dialogBackHiddenApp);
        dialogBack.setOnClickListener(new HiddenAppsDialogBackListener(this));
        dialogBack.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the overlay when it is showing; only a second press leaves the
        // activity.
        if (dialogBack == null || dialogBack.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        } else {
            dialogBack.setVisibility(View.GONE);
        }
    }
}
