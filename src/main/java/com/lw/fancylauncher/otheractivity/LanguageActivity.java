/*
 * Shows a themed list of language names and applies the one the user taps as the app's locale.
 * onCreate reads color and font settings from shared preferences into static fields, and
 * LanguageListAdapter reads those fields while drawing rows. LanguageItemClickListener maps the
 * tapped row position to a code and calls setLanguage, which saves the code, switches the locale
 * and closes the activity.
 */
package com.lw.fancylauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends Activity {
    SharedPreferences preferences;
    /**
     * Display names shown in the list. A row's position indexes both this array and languageCodes,
     * so the two arrays must keep the same length (23) and the same order.
     */
    String[] languageNames = {"العربية(Arabic) ","简体中文 (Chinese simplified)","中國傳統的 (Chinese traditional)",
                              "English","français (French)","Deutsche (German)","ελληνικά (Greek)","हिंदी (Hindi)",
                              "Magyar (Hungarian)","bahasa Indonesia (Indonesian)","italiano (Italian)","日本語 (Japanese)",
                              "Melayu (Malay)","Polskie (Polish)","português (Portugues)","Română (Romanian)","русский (Russian)",
                              "Српски (Serbian)","Español (Spanish)","ไทย (Thai)","Türk (Turkish)","український (Ukrainian)",
                              "Tiếng Việt (Vietnamese)"};
    /**
     * Codes saved under LANGUAGE_CODE. The two Chinese entries are not plain language codes, so
     * setLanguage maps them to locale constants.
     */
    String[] languageCodes = {"ar","zh-rCN","zh-rTW","en","fr","de","el","hi","hu","in","it","ja",
                              "ms","pl","pt","ro","ru","sr","es","th","tr","uk","vi"};
    LinearLayout mainLayout;
    ListView languageList;
    Context context;
    Activity activity;
    /**
     * These are static so LanguageListAdapter can read the theme and font without a reference to
     * the activity. They hold whatever the most recent onCreate stored.
     */
    public static String themeColor;
    public static String statusBarColor;
    public static Typeface typeface;
    static int screenWidth;
    static int unitSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = this;
        activity = this;
        this.preferences = this.getSharedPreferences("com.lw.fancylauncher"
                , Context.MODE_PRIVATE);
        // Colors are stored as hex digits without a leading #, which is added before
        // Color.parseColor.
        themeColor = this.preferences.getString("THEME_COLOR","00FF00");
        statusBarColor = this.preferences.getString("STATUS_BAR_COLOR","000000");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Base unit for text sizes. A 1080-pixel-wide screen gives 18, and list rows use 5/2 of
        // it, which is 45.
        unitSize = screenWidth/60;
        if(this.preferences.getBoolean("IS_FONT_DIGITAL",true)){
            typeface = Typeface.createFromAsset(this.context.getAssets(),
                    "fonts/digital-7.ttf");
        }else {
            typeface = Typeface.create("sans-serif",Typeface.NORMAL);
        }
        if(this.preferences.getBoolean("IS_STATUS_BAR_VISIBLE",true)) {
            // Window.setStatusBarColor exists only from API 21, so older devices keep their
            // default bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
            }
        }
        mainLayout = findViewById(R.id.mainBackLang);
        languageList = findViewById(R.id.listViewLanguage);
        TextView languageActivityHeader = findViewById(R.id.languageActivityHeader);
        languageActivityHeader.setTextColor(Color.BLACK);
        languageActivityHeader.setGravity(Gravity.CENTER);
        languageActivityHeader.setBackgroundColor(Color.parseColor("#"+themeColor));
        languageActivityHeader.setMaxLines(1);
        languageActivityHeader.setEllipsize(TextUtils.TruncateAt.END);
        // The header size is a fifteenth of the screen width, for example 72 on a 1080-pixel
        // screen.
        LauncherHelper.setTextSizeAndTypeface(languageActivityHeader,screenWidth/15,typeface, Typeface.NORMAL);
        List<String> listLang = new ArrayList<>();
        Collections.addAll(listLang, languageNames);
        // This runs after the static fields are set, because the adapter reads unitSize and
        // typeface when it draws rows.
        languageList.setAdapter(new LanguageListAdapter(this, this, R.layout.language_textview,listLang));
        languageList.setOnItemClickListener(new LanguageItemClickListener(this));
        LauncherHelper.applyImmersiveMode(activity);
    }

    /**
     * Saves the code, makes its locale the JVM default and the base context's resource locale,
     * shows a confirmation toast and closes the activity. Callers pass an entry from
     * languageCodes.
     */
    final void setLanguage( String language,SharedPreferences preferences) {
        preferences.edit().putString("LANGUAGE_CODE",language).apply();
        Locale locale = new Locale( language );
        // Building a Locale directly from the region-suffixed Chinese codes would not give the
        // intended locale, so they are replaced with the predefined traditional and simplified
        // Chinese constants.
        if (language.equals("zh-rTW")){
            locale = Locale.TRADITIONAL_CHINESE;
        }else if(language.equals("zh-rCN")){
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The base context's resources are updated so that strings loaded afterwards resolve in
        // the new language.
        getBaseContext().getResources().updateConfiguration( config, getBaseContext().getResources().getDisplayMetrics() );
        Toast.makeText(context,getResources().getString(R.string.languageset),Toast.LENGTH_SHORT).show();
        // Closing here returns the user to the previous screen once the change is applied.
        finish();
    }

}
