/*
 * Assembles the launcher's settings card as one view tree: a themed inner panel holding a header,
 * a divider and a scroll view whose vertical list holds setting rows separated by one-pixel
 * dividers. Each row gets its own click listener from this package. The builder keeps no state
 * except wallpaperCountView, a static handle to the wallpaper subtitle of the most recently built
 * panel, which other code in the package can reach. A banner asking to become the default launcher
 * is inserted first only when another package answers the home intent. Rows have a fixed height,
 * so the list scrolls once their total exceeds the viewport.
 */
package com.lw.fancylauncher.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Builds the settings menu entirely in code. Every size is derived from screenWidth and height,
 * which are used as pixel lengths. Example: with screenWidth 1080 and height 1920, padding is
 * 27, the panel is 918 wide and the panel is 1536 tall.
 */
public class SettingsPanel {

    public static RelativeLayout buildSettingsPanel(Context context, int screenWidth, int height, 
        SharedPreferences preferences, String themeColor, Typeface typeface){
        
        // Integer division, so a screenWidth below 40 gives zero padding, and every offset built
        // from padding collapses.
        int padding = screenWidth/40;
        
        // Six paddings narrower than screenWidth. Example: 1080 - 27*6 = 918.
        int settingsPanelWidth = screenWidth - padding*6;
        // The panel is four fifths of height: 1920 - 384 = 1536.
        int settingsPanelHeight = height-height/5;
        
        RelativeLayout settingsPanel = new RelativeLayout(context);
        settingsPanel.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // CENTER gravity centres the inner panel within the wrapper.
        settingsPanel.setGravity(Gravity.CENTER);
        settingsPanel.setBackgroundColor(Color.parseColor("#00444444"));

        // The themed inner panel gets a fixed width and height; its children are placed inside it
        // by explicit X and Y.
        RelativeLayout innerPanel = new TwinPanelIconView(context, themeColor);
        innerPanel.setLayoutParams(new LinearLayout.LayoutParams(settingsPanelWidth,settingsPanelHeight));
        innerPanel.setBackgroundColor(Color.TRANSPARENT);
        innerPanel.setGravity(Gravity.CENTER_HORIZONTAL);
        settingsPanel.addView(innerPanel);

        // header
        TextView settingsHeaderLabel = new TextView(context);
        // The header is three quarters of the panel width plus one padding wide and five paddings
        // tall: 715 by 135.
        settingsHeaderLabel.setLayoutParams(new LinearLayout.LayoutParams(settingsPanelWidth*3/4+padding, 
                padding*5));
        settingsHeaderLabel.setGravity(Gravity.CENTER);
        // Centres the header: 459 - 715/2 = 102.
        settingsHeaderLabel.setX(settingsPanelWidth / 2 - 
                (settingsPanelWidth*3/4+padding)/2);
        settingsHeaderLabel.setText(context.getResources().getString(R.string.settings));
        settingsHeaderLabel.setTextColor(Color.WHITE);
        settingsHeaderLabel.setEllipsize(TextUtils.TruncateAt.END);
        settingsHeaderLabel.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(settingsHeaderLabel, AppState.unit14, typeface, Typeface.NORMAL);
        innerPanel.addView(settingsHeaderLabel);

        // divider
        LinearLayout onePXDivider = new LinearLayout(context);
        onePXDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        onePXDivider.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider.setGravity(Gravity.CENTER);
        innerPanel.addView(onePXDivider);

        // scrollView
        ScrollView settingsScrollView = new ScrollView(context);
        // The scroll viewport is the panel width less five paddings and 7/8 of the panel height
        // less three paddings. Example: 918 - 135 = 783 by 1344 - 81 = 1263.
        settingsScrollView.setLayoutParams(new LinearLayout.LayoutParams(settingsPanelWidth - padding*5,
                settingsPanelHeight*7/8-padding*3));
        // Example: 459 - (918 - 108)/2 = 54.
        settingsScrollView.setX(settingsPanelWidth / 2 - 
                (settingsPanelWidth-padding*4)/2);
        // Y places the list below the header: 189/2 = 94, plus 1536/14 = 109, gives 203.
        settingsScrollView.setY(padding*7/2 + settingsPanelHeight/14);
        settingsScrollView.setVerticalScrollBarEnabled(true);

        // setScrollBarSize exists only from API 16; older devices keep the default bar width.
        // Example: 27/3 = 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settingsScrollView.setScrollBarSize(padding/3);
        }

        // Reflection reads View's private mScrollCache, then its scrollBar object, and calls
        // setVerticalThumbDrawable on it to swap the thumb for R.drawable.scroll_bar. If a field
        // or method is absent, blocked or null, the exception is caught and printed, and the
        // scroll view keeps its default thumb.
        try {
            Field mScrollCacheField = View.class.getDeclaredField("mScrollCache");
            mScrollCacheField.setAccessible(true);
            Object mScrollCache = mScrollCacheField.get(settingsScrollView); // Object class Mscrollcache

            // getDeclaredField looks only at the runtime class of mScrollCache itself, not at its
            // superclasses.
            Field scrollBarField = mScrollCache.getClass().getDeclaredField("scrollBar");
            scrollBarField.setAccessible(true);
            Object scrollBar = scrollBarField.get(mScrollCache);

            Method verticalScrollBarDrawableMethod = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            verticalScrollBarDrawableMethod.setAccessible(true);
            verticalScrollBarDrawableMethod.invoke(scrollBar, context.getResources().getDrawable(R.drawable.scroll_bar));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        innerPanel.addView(settingsScrollView);

        // This column is the single child a ScrollView allows; it matches the viewport width, 783,
        // and grows with its rows.
        LinearLayout settingsScrollLayout = new LinearLayout(context);
        settingsScrollLayout.setLayoutParams(
                new LinearLayout.LayoutParams(
                        settingsPanelWidth - padding*5,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        settingsScrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        settingsScrollLayout.setOrientation(LinearLayout.VERTICAL);
        settingsScrollView.addView(settingsScrollLayout);

        // default launcher layout
        Intent detectDefaultLauncherIntent = new Intent(Intent.ACTION_MAIN);
        detectDefaultLauncherIntent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY limits resolution to activities in the default category, and
        // activityInfo.packageName names the app that answers the home intent.
        ResolveInfo detectDefaultLaunchInfo = context.getPackageManager().resolveActivity(detectDefaultLauncherIntent, PackageManager.MATCH_DEFAULT_ONLY);
        String defaultLauncherPackageName = detectDefaultLaunchInfo.activityInfo.packageName;
        // The banner and its divider are added only when the resolved package differs from this
        // app's own package, so when the banner is present it is always the first row.
        if(!context.getApplicationContext().getPackageName().equals(defaultLauncherPackageName)){//is not default launcher
            settingsScrollLayout.addView(buildDefaultLauncherBanner(context, screenWidth, padding));

            // 1px divider
            LinearLayout onePXDivider1 = new LinearLayout(context);
            // This divider has its own params object; dividers 2 through 9 share
            // linearLayoutParams.
            onePXDivider1.setLayoutParams(new LinearLayout.LayoutParams(settingsPanelWidth - padding*5,1));
            onePXDivider1.setBackgroundColor(Color.parseColor("#26FFFFFF"));
            onePXDivider1.setGravity(Gravity.CENTER);
            settingsScrollLayout.addView(onePXDivider1);
        }

        // theme  
        LinearLayout themeColorLayout = new LinearLayout(context);
        // Every row is one seventh of screenWidth tall, with a padding margin on each side.
        // Example: 1080/7 = 154.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 7);
        params.setMargins(padding, 0, padding, 0);
        themeColorLayout.setLayoutParams(params);
        themeColorLayout.setGravity(Gravity.CENTER);
        themeColorLayout.setOrientation(LinearLayout.HORIZONTAL);
        settingsScrollLayout.addView(themeColorLayout);
        // The row container is the click target for the theme setting, and its listener receives
        // the current themeColor and typeface.
        themeColorLayout.setOnClickListener(
            new ThemeDialogClickListener(context, preferences, screenWidth, themeColor, typeface));

        // theme color label
        TextView colorLabel = new TextView(context);
        // The label width leaves room for the swatch and both margins. Example: 783 - 54 - 108 =
        // 621, and 621 + 108 + 54 = 783, the full content width.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
            settingsPanelWidth - padding*5
            - padding * 2
            - screenWidth / 10,
            LinearLayout.LayoutParams.MATCH_PARENT);
        colorLabel.setLayoutParams(l);
        colorLabel.setText(context.getResources().getString(R.string.themeColor));
        colorLabel.setTextColor(Color.WHITE);
        colorLabel.setGravity(Gravity.CENTER_VERTICAL);
        colorLabel.setEllipsize(TextUtils.TruncateAt.END);
        colorLabel.setMaxLines(1);
        // Row titles here use screenWidth/20 (54 for 1080), and subtitle lines use screenWidth/30
        // (36).
        LauncherHelper.setTextSizeAndTypeface(colorLabel, screenWidth / 20, typeface, Typeface.NORMAL);
        themeColorLayout.addView(colorLabel);

        // theme color sample
        RelativeLayout appColorSample = new RelativeLayout(context);
        // Swatch size is one tenth by one twentieth of screenWidth. Example: 108 x 54.
        appColorSample.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 10, screenWidth / 20));
        appColorSample.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // themeColor holds hex digits without the '#'; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, which would end the whole build.
        appColorSample.setBackgroundColor(Color.parseColor("#" + themeColor));
        themeColorLayout.addView(appColorSample);

        // This rounded drawable replaces the flat colour set just above, with the same fill, a
        // one-pixel stroke and 25-pixel corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#" + themeColor));
        drawable.setStroke(1, Color.parseColor("#26FFFFFF"));
        drawable.setCornerRadius(25);
        // setBackground arrived in API 16; older releases take setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            appColorSample.setBackground(drawable);
        }
        else {
            appColorSample.setBackgroundDrawable(drawable);
        }

        // 1px divider2
        LinearLayout onePXDivider2 = new LinearLayout(context);
        // A single params object is shared by dividers 2 through 9, so a change to it resizes all
        // of them at once.
        LinearLayout.LayoutParams linearLayoutParams = 
                new LinearLayout.LayoutParams(
                        settingsPanelWidth - padding*5,
                        1);
        onePXDivider2.setLayoutParams(linearLayoutParams);
        onePXDivider2.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider2.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider2);

        // wallpapers
        LinearLayout chooseWallpaperLayout = new LinearLayout(context);
        // Like the theme row, this row is screenWidth/7 tall with a padding margin on each side.
        LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth / 7);
        _params.setMargins(padding, 0, padding, 0);
        chooseWallpaperLayout.setLayoutParams(_params);
        chooseWallpaperLayout.setGravity(Gravity.CENTER_VERTICAL);
        chooseWallpaperLayout.setOrientation(LinearLayout.HORIZONTAL);
        settingsScrollLayout.addView(chooseWallpaperLayout);
        chooseWallpaperLayout.setOnClickListener(new WallpaperClickListener(context));

        // two line layout
        LinearLayout wallpaperLabelsLayout = new LinearLayout(context);
        // The inner column fills the row and splits its height into a 3/5 title slot and a 2/5
        // subtitle slot.
        LinearLayout.LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        screenWidth / 7);
        wallpaperLabelsLayout.setLayoutParams(layoutParams);
        wallpaperLabelsLayout.setGravity(Gravity.CENTER_VERTICAL);
        wallpaperLabelsLayout.setOrientation(LinearLayout.VERTICAL);
        chooseWallpaperLayout.addView(wallpaperLabelsLayout);

        // 1. backroud label
        TextView backroundLabel = new TextView(context);
        LinearLayout.LayoutParams layoutParamsx = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        screenWidth / 7 * 3 / 5);
        backroundLabel.setLayoutParams(layoutParamsx);
        backroundLabel.setText(context.getResources().getString(R.string.background));
        backroundLabel.setTextColor(Color.WHITE);
        // BOTTOM places the title at the foot of its slot, directly above the subtitle.
        backroundLabel.setGravity(Gravity.BOTTOM);
        backroundLabel.setEllipsize(TextUtils.TruncateAt.END);
        backroundLabel.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(backroundLabel, screenWidth / 20, typeface, Typeface.NORMAL);
        wallpaperLabelsLayout.addView(backroundLabel);

        // 2. label
        LinearLayout wallpaperChooseTextLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamsy = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        screenWidth / 7 * 2 / 5);
        wallpaperChooseTextLayout.setLayoutParams(layoutParamsy);
        wallpaperChooseTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperLabelsLayout.addView(wallpaperChooseTextLayout);
        
        // 3 wallpaper
        wallpaperCountView = new TextView(context);
        LinearLayout.LayoutParams layoutParamsz = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        wallpaperCountView.setLayoutParams(layoutParamsz);
        // The subtitle is the localized wallpaper word, a space and the stored
        // selectedWallpaperKey value, or 4 when no value is stored.
        String wallpaperFullText = context.getResources().getString(R.string.wallpaper) + " " +
                    preferences.getInt(AppState.selectedWallpaperKey, 4);
        wallpaperCountView.setText(wallpaperFullText);
        wallpaperCountView.setTextColor(Color.parseColor("#66FFFFFF"));
        wallpaperCountView.setGravity(Gravity.CENTER_VERTICAL);
        wallpaperCountView.setEllipsize(TextUtils.TruncateAt.END);
        wallpaperCountView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(wallpaperCountView, screenWidth / 30, typeface, Typeface.NORMAL);
        wallpaperChooseTextLayout.addView(wallpaperCountView);

        // 1px divider3
        LinearLayout onePXDivider3 = new LinearLayout(context);
        onePXDivider3.setLayoutParams(linearLayoutParams);
        onePXDivider3.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider3.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider3);

        // hidden apps
        TextView hiddenAppsLabel = new TextView(context);
        LinearLayout.LayoutParams lpp = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        lpp.setMargins(padding, 0, padding, 0);
        hiddenAppsLabel.setLayoutParams(lpp);
        hiddenAppsLabel.setText(context.getResources().getString(R.string.hiddenApps));
        hiddenAppsLabel.setTextColor(Color.WHITE);
        hiddenAppsLabel.setGravity(Gravity.CENTER_VERTICAL);
        hiddenAppsLabel.setEllipsize(TextUtils.TruncateAt.END);
        hiddenAppsLabel.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(hiddenAppsLabel, 
            AppState.unit20, typeface, Typeface.NORMAL);
        settingsScrollLayout.addView(hiddenAppsLabel);
        hiddenAppsLabel.setOnClickListener(new HiddenAppsClickListener(context));

        // 1px divider4
        LinearLayout onePXDivider4 = new LinearLayout(context);
        onePXDivider4.setLayoutParams(linearLayoutParams);
        onePXDivider4.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider4.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider4);

        // choose language
        LinearLayout chooseLanguageLayout = new LinearLayout(context);
        // The language row is a vertical container with the title on top and the stored language
        // name below.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        lp.setMargins(padding, 0, padding, 0);
        chooseLanguageLayout.setLayoutParams(lp);
        chooseLanguageLayout.setGravity(Gravity.CENTER_VERTICAL);
        chooseLanguageLayout.setOrientation(LinearLayout.VERTICAL);
        settingsScrollLayout.addView(chooseLanguageLayout);
        chooseLanguageLayout.setOnClickListener(new LanguageClickListener(context));

        TextView chooseLanguageLabel = new TextView(context);
        LinearLayout.LayoutParams ll = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7*3/5);
        chooseLanguageLabel.setLayoutParams(ll);
        chooseLanguageLabel.setText(context.getResources().getString(R.string.language));
        chooseLanguageLabel.setTextColor(Color.WHITE);
        chooseLanguageLabel.setGravity(Gravity.BOTTOM);
        chooseLanguageLabel.setEllipsize(TextUtils.TruncateAt.END);
        chooseLanguageLabel.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(chooseLanguageLabel, 
                AppState.unit20, typeface, Typeface.NORMAL);
        chooseLanguageLayout.addView(chooseLanguageLabel);

        TextView chooseLanguageBottomLine = new TextView(context);
        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7*2/5);
        chooseLanguageBottomLine.setLayoutParams(l2);
        // Shows the LANGUAGE_NAME preference, or "English" when the key is absent.
        chooseLanguageBottomLine.setText(preferences.getString("LANGUAGE_NAME", "English"));
        chooseLanguageBottomLine.setTextColor(Color.parseColor("#66FFFFFF"));
        chooseLanguageBottomLine.setGravity(Gravity.CENTER_VERTICAL);
        LauncherHelper.setTextSizeAndTypeface(chooseLanguageBottomLine, 
                AppState.unit30, typeface, Typeface.NORMAL);
        chooseLanguageLayout.addView(chooseLanguageBottomLine);

        // 1px divider5
        LinearLayout onePXDivider5 = new LinearLayout(context);
        onePXDivider5.setLayoutParams(linearLayoutParams);
        onePXDivider5.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider5.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider5);

        // more apps
        TextView moreAppsTextView = new TextView(context);
        LinearLayout.LayoutParams lpg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        lpg.setMargins(padding, 0, padding, 0);
        moreAppsTextView.setLayoutParams(lpg);
        moreAppsTextView.setText(context.getResources().getString(R.string.moreApp));
        moreAppsTextView.setTextColor(Color.WHITE);
        moreAppsTextView.setGravity(Gravity.CENTER_VERTICAL);
        moreAppsTextView.setEllipsize(TextUtils.TruncateAt.END);
        moreAppsTextView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(moreAppsTextView, 
                AppState.unit20, typeface, Typeface.NORMAL);
        settingsScrollLayout.addView(moreAppsTextView);
        moreAppsTextView.setOnClickListener(new MoreAppsClickListener(context));

        // 1px divider6
        LinearLayout onePXDivider6 = new LinearLayout(context);
        onePXDivider6.setLayoutParams(linearLayoutParams);
        onePXDivider6.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider6.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider6);

        // share app
        TextView shareText = new TextView(context);
        LinearLayout.LayoutParams linearLayoutParams5 = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        linearLayoutParams5.setMargins(padding, 0, padding, 0);
        shareText.setLayoutParams(linearLayoutParams5);
        shareText.setText(context.getResources().getString(R.string.share));
        shareText.setTextColor(Color.WHITE);
        shareText.setGravity(Gravity.CENTER_VERTICAL);
        shareText.setEllipsize(TextUtils.TruncateAt.END);
        shareText.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(shareText, 
                AppState.unit20, typeface, Typeface.NORMAL);
        settingsScrollLayout.addView(shareText);
        shareText.setOnClickListener(new ShareClickListener(context));

        // 1px divider7
        LinearLayout onePXDivider7 = new LinearLayout(context);
        onePXDivider7.setLayoutParams(linearLayoutParams);
        onePXDivider7.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider7.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider7);

        // rate us
        TextView rateText = new TextView(context);
        LinearLayout.LayoutParams linearLayoutParams6 = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        linearLayoutParams6.setMargins(padding, 0, padding, 0);
        rateText.setLayoutParams(linearLayoutParams6);
        rateText.setText(context.getResources().getString(R.string.rateUs));
        rateText.setTextColor(Color.WHITE);
        rateText.setGravity(Gravity.CENTER_VERTICAL);
        rateText.setEllipsize(TextUtils.TruncateAt.END);
        rateText.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(rateText, 
                AppState.unit20, typeface, Typeface.NORMAL);
        settingsScrollLayout.addView(rateText);
        // The rate listener is the only one in this list that also receives preferences.
        rateText.setOnClickListener(new RateUsListener(context, preferences));

        // 1px divider8
        LinearLayout onePXDivider8 = new LinearLayout(context);
        onePXDivider8.setLayoutParams(linearLayoutParams);
        onePXDivider8.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider8.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider8);

        // leave feed back
        TextView leaveFeedBack = new TextView(context);
        LinearLayout.LayoutParams linearLayoutParams4 = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        linearLayoutParams4.setMargins(padding, 0, padding, 0);
        leaveFeedBack.setLayoutParams(linearLayoutParams4);
        leaveFeedBack.setText(context.getResources().getString(R.string.feedback));
        leaveFeedBack.setTextColor(Color.WHITE);
        leaveFeedBack.setGravity(Gravity.CENTER_VERTICAL);
        leaveFeedBack.setEllipsize(TextUtils.TruncateAt.END);
        leaveFeedBack.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(leaveFeedBack, 
                AppState.unit20, typeface, Typeface.NORMAL);
        settingsScrollLayout.addView(leaveFeedBack);
        leaveFeedBack.setOnClickListener(new FeedbackClickListener(context));

        // 1px divider9
        LinearLayout onePXDivider9 = new LinearLayout(context);
        onePXDivider9.setLayoutParams(linearLayoutParams);
        onePXDivider9.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        onePXDivider9.setGravity(Gravity.CENTER);
        settingsScrollLayout.addView(onePXDivider9);

        // privacy policy
        TextView privacyPolicy = new TextView(context);
        LinearLayout.LayoutParams ppp = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        ppp.setMargins(padding, 0, padding, 0);
        privacyPolicy.setLayoutParams(ppp);
        privacyPolicy.setText(context.getResources().getString(R.string.privacy_policy));
        privacyPolicy.setTextColor(Color.WHITE);
        privacyPolicy.setGravity(Gravity.CENTER_VERTICAL);
        privacyPolicy.setEllipsize(TextUtils.TruncateAt.END);
        privacyPolicy.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(privacyPolicy, 
                AppState.unit20, typeface, Typeface.NORMAL);
        settingsScrollLayout.addView(privacyPolicy);
        privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(context));

        // Returns the outer wrapper. At 1080 by 1920 without the banner, nine rows and eight
        // dividers stack to 9*154 + 8 = 1394 pixels, which exceeds the 1263-pixel viewport, so the
        // list scrolls.
        return settingsPanel;
    }

    /**
     * Package-visible static reference to the wallpaper subtitle of the latest panel; it stays
     * null until buildSettingsPanel has run once.
     */
    @SuppressLint("StaticFieldLeak")
    static TextView wallpaperCountView;

    /**
     * Builds a two-line banner shaped like the language row, with a title slot of 3/5 and a
     * subtitle slot of 2/5 of screenWidth/7. It has no divider of its own; buildSettingsPanel adds
     * one after it.
     */
    private static LinearLayout buildDefaultLauncherBanner(Context context, int screenWidth, int padding){

        LinearLayout defaultLauncherLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llp = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7);
        llp.setMargins(padding, 0, padding, 0);
        defaultLauncherLayout.setLayoutParams(llp);
        defaultLauncherLayout.setGravity(Gravity.CENTER_VERTICAL);
        defaultLauncherLayout.setOrientation(LinearLayout.VERTICAL);

        // The whole banner is the click target, so taps on either line reach this listener.
        defaultLauncherLayout.setOnClickListener(new HomeSettingsClickListener(context));

        // two lines of text
        TextView defaultlauncherLabel = new TextView(context);
        LinearLayout.LayoutParams lp1 = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,screenWidth / 7 * 3 / 5);
        defaultlauncherLabel.setLayoutParams(lp1);
        defaultlauncherLabel.setText(context.getResources().getString(R.string.make_default_launcher));
        // This title is red; every other row title in the panel is white.
        defaultlauncherLabel.setTextColor(Color.RED);
        defaultlauncherLabel.setGravity(Gravity.BOTTOM);
        defaultlauncherLabel.setEllipsize(TextUtils.TruncateAt.END);
        defaultlauncherLabel.setMaxLines(1);
        // Uses the static Launcher.typeface, since no typeface argument is passed into this
        // method.
        LauncherHelper.setTextSizeAndTypeface(defaultlauncherLabel, screenWidth / 20, Launcher.typeface, Typeface.NORMAL);
        defaultLauncherLayout.addView(defaultlauncherLabel);

        TextView default2LineText = new TextView(context);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                screenWidth/7*2/5);
        default2LineText.setLayoutParams(lp4);
        default2LineText.setText(context.getResources().getString(R.string.make_default_msg1));
        default2LineText.setEllipsize(TextUtils.TruncateAt.END);
        default2LineText.setMaxLines(1);
        default2LineText.setTextColor(Color.parseColor("#66FFFFFF"));
        default2LineText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherHelper.setTextSizeAndTypeface(default2LineText, screenWidth / 30, Launcher.typeface, Typeface.NORMAL);
        defaultLauncherLayout.addView(default2LineText);
        
        return defaultLauncherLayout;
    }
}
