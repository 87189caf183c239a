/*
 * Builds the weather screen in code from values kept in SharedPreferences and applies new weather
 * data from city searches. onCreate reads the stored city, condition, unit and Celsius
 * temperatures, creates every view, and keeps the ones that change later in static fields, so
 * static helpers and this package's listeners can reach them without an instance. showCityResult
 * parses a search response and caches it in WeatherHelper.cachedJson, and applyWeatherJson later
 * writes that data to the preferences and redraws the views when they exist.
 * refreshTemperatureViews re-renders the stored temperatures in the current unit. The static view
 * fields stay null until onCreate has run.
 */
package com.lw.fancylauncher.weatheractivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends AppCompatActivity {
    /**
     * Both point at the running instance once onCreate sets them; appContext is used for building
     * views and loading assets, and activity for finishing and immersive mode.
     */
    public static Context appContext;
    public static Activity activity;

    /**
     * Colours are stored as bare hex without '#', so each use prepends "#" or "#80", the latter
     * giving the divider lines half opacity.
     */
    public static String statusBarColor;
    public static String themeColor;
    public static Typeface typeface;
    /**
     * Assigned in onCreate and read by SearchCityListener when it starts a fetch, so a search can
     * only run after this activity was created.
     */
    static SharedPreferences preferences;
    static ProgressDialog progressDialog;
    /**
     * These views are created in onCreate; applyWeatherJson checks them for null because it can be
     * called when they were never built.
     */
    public static TextView lastRefreshLabel;
    public static TextView lastRefreshValue;
    public static TextView cityValue;
    public static TextView tempUnitValue;
    public static TextView temperatureView;
    public static TextView conditionView;
    public static TextView tempRangeView;
    public static TextView cityNameView;
    public static LinearLayout locationRow;
    public static LinearLayout tempUnitRow;
    public static LinearLayout cityValueRow;
    public static LinearLayout lastRefreshRow;

    /**
     * Each of the three views shrinks its horizontal scale from 1 to 0 over 100 ms. The listener
     * attached to that first animator is handed the matching 0-to-1 animator, which is not started
     * in this method. The three pulses start together, so the views flip at the same time.
     */
    public static void pulseViews(final View view1, final View view2, final View view3) {
        ObjectAnimator textAnim1A = ObjectAnimator.ofFloat(view1, "scaleX", 1,0);
        ObjectAnimator textAnim1B = ObjectAnimator.ofFloat(view1, "scaleX", 0, 1);
        textAnim1A.setInterpolator(new DecelerateInterpolator());
        textAnim1A.setDuration(100);
        textAnim1B.setDuration(100);
        textAnim1B.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnim1A.addListener(new RestartAnimatorListener(textAnim1B));
        textAnim1A.start();

        ObjectAnimator textAnim2A = ObjectAnimator.ofFloat(view2, "scaleX", 1,0);
        ObjectAnimator textAnim2B = ObjectAnimator.ofFloat(view2, "scaleX", 0, 1);
        textAnim2A.setInterpolator(new DecelerateInterpolator());
        textAnim2A.setDuration(100);
        textAnim2B.setDuration(100);
        textAnim2B.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnim2A.addListener(new ContinueAnimatorListener(textAnim2B));
        textAnim2A.start();

        ObjectAnimator textAnim3A = ObjectAnimator.ofFloat(view3, "scaleX", 1,0);
        ObjectAnimator textAnim3B = ObjectAnimator.ofFloat(view3, "scaleX", 0, 1);
        textAnim3A.setInterpolator(new DecelerateInterpolator());
        textAnim3A.setDuration(100);
        textAnim3B.setDuration(100);
        textAnim3B.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnim3A.addListener(new ReplayAnimatorListener(textAnim3B));
        textAnim3A.start();
    }

    /**
     * Must run after setContentView because it looks the panel up in the inflated layout. The
     * panel starts hidden, and its reference goes into the shared AppState.appPanel that
     * onBackPressed and SaveCityListener hide.
     */
    private void initDialog() {

        AppState.appPanel = findViewById(R.id.weatherActivityDialogLayout);
        AppState.appPanel.setOnClickListener(new HidePanelClickListener(this));
        AppState.appPanel.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first and only leaves the screen when no panel is showing; the
        // null check covers a press before initDialog has set the field.
        if (AppState.appPanel != null && AppState.appPanel.getVisibility() == View.VISIBLE) {
            AppState.appPanel.setVisibility(View.GONE);

        } else {
            WeatherActivity.activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weather);

        // Set before anything below, since the typeface loader and every view constructor use
        // appContext.
        WeatherActivity.appContext = this;
        WeatherActivity.activity = this;

        // Base spacing unit; on a 1080 px wide screen it is 27, so the footer rows are 1080 - 4*27
        // = 972 px wide and the location row sits 81 px down.
        int margin = getResources().getDisplayMetrics().widthPixels / 40;

        //FIND THE PREFS
        preferences = getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        initDialog();

        //FIND THE THEME COLOR
        themeColor = preferences.getString("THEME_COLOR", "00FF00");
        statusBarColor = preferences.getString("STATUS_BAR_COLOR", "000000");
        // Usable height excludes the status bar; with a 1920 px screen and an 80 px bar it is
        // 1840, the figure used in the layout examples below.
        int height = getResources().getDisplayMetrics().heightPixels - LauncherHelper.getStatusBarHeight(WeatherActivity.appContext);
        int width = getResources().getDisplayMetrics().widthPixels;

        // Defaults to the bundled digital font when the preference was never written.
        boolean fontIsDigital = preferences.getBoolean("IS_FONT_DIGITAL", true);
        if (fontIsDigital) {
            typeface = Typeface.createFromAsset(appContext.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }

        // setStatusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        String currentCityString = preferences.getString(AppState.tempCityKey, AppState.defaultCity);
        String currentConditionString = preferences.getString(AppState.tempConditionKey, AppState.defaultCondition);
        String tempUnitString = preferences.getString(AppState.tempUnitKey, AppState.defaultUnit);
        // Temperatures are kept in Celsius; the views convert them only when the unit is not "C".
        int temp = preferences.getInt(AppState.tempCurrentKey, AppState.defaultTempCurrent);
        int tempMin = preferences.getInt(AppState.tempMinKey, AppState.defaultTempMin);
        int tempMax = preferences.getInt(AppState.tempMaxKey, AppState.defaultTempMax);

        RelativeLayout weatherRl = findViewById(R.id.weatherBackground);
        weatherRl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        locationRow = new LinearLayout(appContext);
        // Row height is width/14, 77 px at 1080 wide; the icon below uses the same size, so it
        // fills the row height.
        locationRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 14));
        locationRow.setGravity(Gravity.CENTER);
        locationRow.setOrientation(LinearLayout.HORIZONTAL);
        locationRow.setY(margin * 3);
        weatherRl.addView(locationRow);

        ImageView locationImage = new ImageView(appContext);
        locationImage.setLayoutParams(new RelativeLayout.LayoutParams(width/14, width/14));
        locationImage.setImageResource(R.drawable.location);
        locationRow.addView(locationImage);

        cityNameView = new TextView(appContext);
        cityNameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        cityNameView.setGravity(Gravity.CENTER);
        cityNameView.setText(currentCityString);
        cityNameView.setTextColor(Color.WHITE);
        LauncherHelper.setTextSizeAndTypeface(cityNameView, (width/22), typeface, Typeface.NORMAL);
        locationRow.addView(cityNameView);

        temperatureView = new TextView(appContext);
        temperatureView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height/5));
        // Case-insensitive, so any stored unit other than "C" or "c" is shown as a Fahrenheit
        // conversion.
        if("C".equalsIgnoreCase(tempUnitString)) {
            temperatureView.setText(temp + "\u00B0" + tempUnitString);
        }
        else {
            temperatureView.setText(LauncherHelper.celsiusToFahrenheit(temp) + "\u00B0" + tempUnitString);
        }
        temperatureView.setGravity(Gravity.CENTER);
        temperatureView.setTextColor(Color.parseColor("#" + themeColor));
        // Views are stacked by absolute Y offsets: with height 1840 and width 1080, the
        // temperature sits at 306 and is 368 tall, the condition at 306 + 368 = 674, and the range
        // at 674 + 77 = 751.
        temperatureView.setY(height / 6);
        LauncherHelper.setTextSizeAndTypeface(temperatureView, (width/4), typeface, Typeface.NORMAL);
        weatherRl.addView(temperatureView);

        conditionView = new TextView(appContext);
        conditionView.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width/14));
        conditionView.setText(currentConditionString);
        conditionView.setGravity(Gravity.CENTER);
        conditionView.setTextColor(Color.parseColor("#" + themeColor));
        conditionView.setY((height / 6) + (height/5));
        LauncherHelper.setTextSizeAndTypeface(conditionView, (width/22), typeface, Typeface.NORMAL);
        weatherRl.addView(conditionView);

        tempRangeView = new TextView(appContext);
        tempRangeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width/14));
        if("C".equalsIgnoreCase(tempUnitString)) {
            tempRangeView.setText(tempMin + " - " + tempMax + "\u00B0" + tempUnitString);
        }
        else {
            tempRangeView.setText(LauncherHelper.celsiusToFahrenheit(tempMin) + " - " + LauncherHelper.celsiusToFahrenheit(tempMax) + "\u00B0" + tempUnitString);
        }
        tempRangeView.setGravity(Gravity.CENTER);
        tempRangeView.setTextColor(Color.parseColor("#" + themeColor));
        tempRangeView.setY(((height / 6) + (height/5)) + (width/14));
        LauncherHelper.setTextSizeAndTypeface(tempRangeView, (width/24), typeface, Typeface.NORMAL);
        weatherRl.addView(tempRangeView);

        ImageView yahooImage = new ImageView(appContext);
        yahooImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height/20));
        yahooImage.setImageResource(R.drawable.yahooicon);
        yahooImage.setY((height/2) + (height/20));

        // The footer takes a third of the height and ends height/40 above the bottom; for 1840
        // that is 613 tall at y = 1840 - 613 - 46 = 1181.
        int footerSize = height / 3;
        LinearLayout footerRl = new LinearLayout(appContext);
        footerRl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footerSize));
        footerRl.setOrientation(LinearLayout.VERTICAL);
        footerRl.setY((height - footerSize) - (height/40));
        footerRl.setGravity(Gravity.CENTER);
        weatherRl.addView(footerRl);

        LinearLayout topLineBreak = new LinearLayout(appContext);
        // Divider thickness is width/200, 5 px at 1080 wide.
        topLineBreak.setLayoutParams(new LinearLayout.LayoutParams(width - (4 * margin) ,(width / 200)));
        topLineBreak.setBackgroundColor(Color.parseColor("#80"+themeColor));
        topLineBreak.setGravity(Gravity.CENTER);
        footerRl.addView(topLineBreak);

        LinearLayout refreshRow = new LinearLayout(appContext);
        // Each of the three rows gets a third of the footer minus one divider, so 3*(204 - 5) +
        // 3*5 = 612 fits in 613.
        int refreshHeight = footerSize / 3 - topLineBreak.getLayoutParams().height;
        refreshRow.setLayoutParams(new LinearLayout.LayoutParams(width - (4 * margin), refreshHeight));
        refreshRow.setGravity(Gravity.CENTER);
        refreshRow.setOrientation(LinearLayout.VERTICAL);
        footerRl.addView(refreshRow);

        // Slides the row in from one full own width to the right over 80 ms; the refresh, city and
        // unit rows start 40, 80 and 120 ms in, so they arrive one after another.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(80);
        animation.setStartOffset(40);
        refreshRow.startAnimation(animation);

        // Tapping anywhere in the row, label or timestamp, triggers the refresh.
        refreshRow.setOnClickListener(new RefreshClickListener(this, weatherRl));

        TextView refreshLabel = new TextView(appContext);
        // The title takes three fifths of (footerSize/3 - 3) and the value line below takes two
        // fifths: for 204 that is 120 and 80.
        refreshLabel.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((footerSize / 3 - 3) * 3)/5));
        refreshLabel.setText(appContext.getResources().getString(R.string.refresh));
        refreshLabel.setTextColor(Color.WHITE);
        refreshLabel.setPadding(20,0,0,0);
        refreshLabel.setGravity(Gravity.BOTTOM);
        LauncherHelper.setTextSizeAndTypeface(refreshLabel, (width/16), typeface, Typeface.NORMAL);
        refreshRow.addView(refreshLabel);

        lastRefreshRow = new LinearLayout(appContext);
        lastRefreshRow.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (((footerSize / 3 - 3) * 2)/5)));
        lastRefreshRow.setOrientation(LinearLayout.HORIZONTAL);
        refreshRow.addView(lastRefreshRow);

        lastRefreshLabel = new TextView(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(25,0,0,0);
        lastRefreshLabel.setLayoutParams(params);
        lastRefreshLabel.setText(appContext.getResources().getString(R.string.lastRefresh));
        // 0x66 alpha makes the secondary text a dim, semi-transparent white, which sets it apart
        // from the white titles.
        lastRefreshLabel.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshLabel.setGravity(Gravity.CENTER_VERTICAL);
        LauncherHelper.setTextSizeAndTypeface(lastRefreshLabel, (width / 30), typeface, Typeface.NORMAL);
        lastRefreshRow.addView(lastRefreshLabel);

        // Shows the stored timestamp that applyWeatherJson writes, or the default if no fetch has
        // ever succeeded.
        String lastNetworkCall = preferences.getString(AppState.tempLastRefreshKey, AppState.defaultDateTime);
        lastRefreshValue = new TextView(appContext);
        LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsB.setMargins(10,0,0,0);
        lastRefreshValue.setLayoutParams(paramsB);
        lastRefreshValue.setText(lastNetworkCall);
        lastRefreshValue.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshValue.setGravity(Gravity.CENTER_VERTICAL);
        LauncherHelper.setTextSizeAndTypeface(lastRefreshValue, (width / 30), typeface, Typeface.NORMAL);
        lastRefreshRow.addView(lastRefreshValue);

        LinearLayout midLineBreak = new LinearLayout(appContext);
        midLineBreak.setLayoutParams(new LinearLayout.LayoutParams(width - (4 * margin) ,(width / 200)));
        midLineBreak.setBackgroundColor(Color.parseColor("#80"+themeColor));
        midLineBreak.setGravity(Gravity.CENTER);
        footerRl.addView(midLineBreak);
        LinearLayout cityRow = new LinearLayout(appContext);
        cityRow.setLayoutParams(new LinearLayout.LayoutParams(width - (4 * margin), refreshHeight));
        cityRow.setGravity(Gravity.CENTER);
        footerRl.addView(cityRow);
        cityRow.setOrientation(LinearLayout.VERTICAL);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(80);
        animation.setStartOffset(80);
        cityRow.startAnimation(animation);

        // The city and unit listeners get the width and root layout, which they presumably use to
        // size the panels they place over this screen.
        cityRow.setOnClickListener(new CityPanelClickListener(this, width, weatherRl));

        TextView cityLabel = new TextView(appContext);
        cityLabel.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((footerSize / 3 - 3) * 3)/5));
        cityLabel.setText(appContext.getResources().getString(R.string.changeCity));
        cityLabel.setTextColor(Color.WHITE);
        cityLabel.setPadding(20,0,0,0);
        cityLabel.setGravity(Gravity.BOTTOM);
        LauncherHelper.setTextSizeAndTypeface(cityLabel, (width/16), typeface, Typeface.NORMAL);
        cityRow.addView(cityLabel);

        cityValueRow = new LinearLayout(appContext);
        cityValueRow.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (((footerSize / 3 - 3) * 2)/5)));
        cityValueRow.setOrientation(LinearLayout.HORIZONTAL);
        cityRow.addView(cityValueRow);

        cityValue = new TextView(appContext);
        LinearLayout.LayoutParams paramsC = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsC.setMargins(25,0,0,0);
        cityValue.setLayoutParams(paramsC);
        cityValue.setText(currentCityString);
        cityValue.setTextColor(Color.parseColor("#66FFFFFF"));
        cityValue.setGravity(Gravity.CENTER_VERTICAL);
        LauncherHelper.setTextSizeAndTypeface(cityValue, (width / 30), typeface, Typeface.NORMAL);
        cityValueRow.addView(cityValue);

        LinearLayout bottomLineBreak = new LinearLayout(appContext);
        bottomLineBreak.setLayoutParams(new LinearLayout.LayoutParams(width - (4 * margin) ,(width / 200)));
        bottomLineBreak.setBackgroundColor(Color.parseColor("#80"+themeColor));
        bottomLineBreak.setGravity(Gravity.CENTER);
        footerRl.addView(bottomLineBreak);
        LinearLayout unitRow = new LinearLayout(appContext);
        unitRow.setLayoutParams(new LinearLayout.LayoutParams(width - (4 * margin), refreshHeight));
        unitRow.setGravity(Gravity.CENTER);
        unitRow.setOrientation(LinearLayout.VERTICAL);
        footerRl.addView(unitRow);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(80);
        animation.setStartOffset(120);
        unitRow.startAnimation(animation);

        unitRow.setOnClickListener(new UnitPanelClickListener(this, width, weatherRl));

        TextView tempUnitLabel = new TextView(appContext);
        tempUnitLabel.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((footerSize / 3 - 3) * 3)/5));
        tempUnitLabel.setText(appContext.getResources().getString(R.string.tempUnit));
        tempUnitLabel.setTextColor(Color.WHITE);
        // Long translations of the unit title are cut to one line ending in an ellipsis.
        tempUnitLabel.setEllipsize(TextUtils.TruncateAt.END);
        tempUnitLabel.setMaxLines(1);
        tempUnitLabel.setPadding(20,0,0,0);
        tempUnitLabel.setGravity(Gravity.BOTTOM);
        LauncherHelper.setTextSizeAndTypeface(tempUnitLabel, (width/16), typeface, Typeface.NORMAL);
        unitRow.addView(tempUnitLabel);

        tempUnitRow = new LinearLayout(appContext);
        tempUnitRow.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (((footerSize / 3 - 3) * 2)/5)));
        tempUnitRow.setOrientation(LinearLayout.HORIZONTAL);
        unitRow.addView(tempUnitRow);

        tempUnitValue = new TextView(appContext);
        LinearLayout.LayoutParams paramsD = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsD.setMargins(25,0,0,0);
        tempUnitValue.setLayoutParams(paramsD);
        // Exact match here, so only "C" shows the Celsius label and every other value shows
        // Fahrenheit.
        if("C".equals(preferences.getString(AppState.tempUnitKey, AppState.defaultUnit))) {
            tempUnitValue.setText(appContext.getResources().getString(R.string.celsius));
        }
        else {
            tempUnitValue.setText(appContext.getResources().getString(R.string.fahrenheit));
        }

        tempUnitValue.setTextColor(Color.parseColor("#66FFFFFF"));
        tempUnitValue.setGravity(Gravity.CENTER_VERTICAL);
        LauncherHelper.setTextSizeAndTypeface(tempUnitValue, (width / 30), typeface, Typeface.NORMAL);
        tempUnitRow.addView(tempUnitValue);

        // Pulses the three weather texts once on entry, after every view has been added.
        pulseViews(temperatureView, conditionView, tempRangeView);
        LauncherHelper.applyImmersiveMode(WeatherActivity.activity);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * An empty result means no city was found: a not-found message is shown and the clear button
     * replaces the check button. Otherwise the response's "name" is shown with a confirmation
     * question and the confirm panel. If parsing fails, only the stack trace is printed and no
     * view changes.
     */
    public static void showCityResult(Context context, String result) {
        if(!result.equals("")) {
            try {
                JSONObject response = new JSONObject(result);
                String city = response.get("name").toString();
                String message = "- " + city + ",";
                CitySearchViewBuilder.messageView.setText(message);
                CitySearchViewBuilder.detailView.setText(context.getResources().getString(R.string.is_this_correct));
                CitySearchViewBuilder.confirmPanel.setVisibility(View.VISIBLE);
                CitySearchViewBuilder.checkButton.setVisibility(View.GONE);
                // The raw JSON is cached only after "name" parsed, so SaveCityListener always
                // receives a response that was read successfully here.
                WeatherHelper.cachedJson = result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            CitySearchViewBuilder.messageView.setText(context.getResources().getString(R.string.unableToFindCity));
            CitySearchViewBuilder.detailView.setText("");
            CitySearchViewBuilder.checkButton.setVisibility(View.GONE);
            CitySearchViewBuilder.clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for an empty result. Otherwise it reads the city, the first entry of "weather"
     * for the condition, and "main.temp", stores them, and then updates the screen if it exists.
     * Storage happens even when the views are null, so later onCreate calls pick up the new
     * values.
     */
    public static void applyWeatherJson(final SharedPreferences preferences, final String result) {
        if(!result.equals("")) {
            try {
                JSONObject response = new JSONObject(result);
                String city = response.get("name").toString();
                // Throws JSONException, and so stores nothing, if "weather" is missing or empty.
                String condition = ((JSONObject) response.getJSONArray("weather").get(0)).get("main").toString();
                JSONObject tempJson = (JSONObject)response.get("main");
                // getInt truncates a fractional temperature, so 21.7 is stored as 21.
                int temp = tempJson.getInt("temp");
                // Min and max are not read from the response; LauncherHelper derives them from
                // temp.
                int min = LauncherHelper.subtractRandomOffset(temp);
                int max = LauncherHelper.addRandomOffset(temp);
                // The English locale keeps the AM/PM marker and digits the same whatever the
                // device language; "hh" is the 12-hour clock.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                Date resultdate = Calendar.getInstance().getTime();
                String lastNetworkCall = sdf.format(resultdate.getTime());

                // Each value is written through its own editor and applied asynchronously. The
                // same timestamp goes to both the last-network-call and last-refresh keys, and
                // weatherChangedKey is raised so other code reading these preferences can tell new
                // data arrived.
                preferences.edit().putString(AppState.tempCityKey, city).apply();
                preferences.edit().putString(AppState.tempConditionKey, condition).apply();
                preferences.edit().putInt(AppState.tempCurrentKey, temp).apply();
                preferences.edit().putInt(AppState.tempMinKey, min).apply();
                preferences.edit().putInt(AppState.tempMaxKey, max).apply();
                preferences.edit().putString(AppState.tempLastNetworkCallKey, lastNetworkCall).apply();
                preferences.edit().putString(AppState.tempLastRefreshKey, lastNetworkCall).apply();
                preferences.edit().putBoolean(AppState.weatherChangedKey, true).apply();

                // All six views are created together in onCreate, so this only redraws when the
                // screen has been built.
                if(lastRefreshValue != null && temperatureView != null && conditionView != null && tempRangeView != null && cityNameView != null && cityValue != null) {
                    String tempUnitString = preferences.getString(AppState.tempUnitKey, AppState.defaultUnit);
                    // Stored values stay Celsius; conversion happens on the local copies only when
                    // the unit is "F" in either case, which covers the stored values 'C' and 'F'.
                    if("F".equalsIgnoreCase(tempUnitString)) {
                        temp = LauncherHelper.celsiusToFahrenheit(temp);
                        min = LauncherHelper.celsiusToFahrenheit(min);
                        max = LauncherHelper.celsiusToFahrenheit(max);
                    }

                    String currentTemp = temp + "\u00B0" + tempUnitString;
                    temperatureView.setText(currentTemp);
                    cityNameView.setText(city);
                    cityValue.setText(city);
                    conditionView.setText(condition);
                    String lowHigh = min + " - " + max + "\u00B0" + tempUnitString;
                    tempRangeView.setText(lowHigh);
                    // Read back from the preferences rather than reusing lastNetworkCall; apply()
                    // updates the in-memory preferences at once, so the new timestamp is returned.
                    String lastRefreshString = preferences.getString(AppState.tempLastRefreshKey, AppState.defaultDateTime);
                    lastRefreshValue.setText(lastRefreshString);
                    pulseViews(temperatureView, conditionView, tempRangeView);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-renders the stored Celsius current, min and max values in whatever unit is now saved,
     * using the same not-"C"-means-Fahrenheit rule as onCreate. The text is only set when both
     * views exist.
     */
    public static void refreshTemperatureViews(final SharedPreferences preferences) {

        String tempUnitString = preferences.getString(AppState.tempUnitKey, AppState.defaultUnit);
        int temp = preferences.getInt(AppState.tempCurrentKey, AppState.defaultTempCurrent);
        int tempMin = preferences.getInt(AppState.tempMinKey, AppState.defaultTempMin);
        int tempMax = preferences.getInt(AppState.tempMaxKey, AppState.defaultTempMax);
        if(temperatureView != null && tempRangeView != null) {
            if ("C".equalsIgnoreCase(tempUnitString)) {
                temperatureView.setText(temp + "\u00B0" + tempUnitString);
                tempRangeView.setText(tempMin + " - " + tempMax + "\u00B0" + tempUnitString);
            } else {
                temperatureView.setText(LauncherHelper.celsiusToFahrenheit(temp) + "\u00B0" + tempUnitString);
                tempRangeView.setText(LauncherHelper.celsiusToFahrenheit(tempMin) + " - " + LauncherHelper.celsiusToFahrenheit(tempMax) + "\u00B0" + tempUnitString);
            }
        }
        pulseViews(temperatureView, conditionView, tempRangeView);
    }
}
