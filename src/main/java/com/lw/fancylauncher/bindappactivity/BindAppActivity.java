/*
 * Lets the user pick an app to bind to a launcher tile. The app list is loaded off the UI thread,
 * then grouped on the main thread into letter sections and shown through AppListAdapter. A tapped
 * row is saved with LauncherHelper.saveTile before the activity finishes. Almost all state is
 * static and shared with the listener classes in this package, so onCreate must set up the views
 * first. LoadAppsTask.onPostExecute fills sectionIndex and sectionToPosition, which syncSideIndex
 * and jumpToLetter then read to move the list.
 */
package com.lw.fancylauncher.bindappactivity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.drawer.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class BindAppActivity extends ListActivity {

    public static SharedPreferences prefs;
    public static Context appContext;
    public static Activity activity;
    /**
     * unitSize is screenWidth / 60, the spacing unit used by this activity and by AppListAdapter.
     */
    static int screenWidth, screenHeight, unitSize;
    public static  String themeColor;
    public static String statusBarColor;

    private static int listHeight;
    /**
     * Holds the number of sections, not list rows; applyTheme sets it and syncSideIndex divides by
     * it.
     */
    private static int itemCount;
    public static Typeface font;

    /**
     * Running drag totals in pixels, written by AppListGestureListener.
     */
    static float scrollX, scrollY;
    static LinearLayout sideIndex;
    static TextView sideIndexText;
    public static ArrayList<AppInfo> apps;
    public static RelativeLayout mainLayout;
    public static EditText searchEditText;
    private static LinearLayout searchLayout, progressBar, searchBack;
    static ImageView closeButton;
    private static ImageView searchIcon;
    private static LinkedHashMap<String, Integer> letterPositions;
    static HashMap<String, ArrayList<AppInfo>> appsByLetter;

    /**
     * A single adapter is kept across reloads, and each load hands it a new entry list.
     */
    private static AppListAdapter adapter = new AppListAdapter();
    private static ListView listView;
    private GestureDetector gestureDetector;
    /**
     * Each element is {upper-case label, list position of its header, list position of its last
     * app}.
     */
    private static List<Object[]> sectionIndex = new ArrayList<>();
    /**
     * Maps an upper-case section label to the list position of its header row.
     */
    static HashMap<String, Integer> sectionToPosition = new HashMap<>();
    private static Set<String> seenLabels = new LinkedHashSet<>();

    /**
     * Splits the list height into itemCount equal bands and selects the section whose band holds
     * scrollY. When no sections exist, the division gives infinity and the index 0, and the bounds
     * check then returns.
     */
    static void syncSideIndex() {

        listHeight = listView.getHeight();
        // Example: with a height of 1500 and 10 sections, each band is 150, so a scrollY of 320
        // gives index 2, the third section.
        int selectedIndex = (int) (BindAppActivity.scrollY / ((double) listHeight / (double) itemCount));
        if (selectedIndex < 0 || selectedIndex >= sectionIndex.size())
            return;
        Object[] section = sectionIndex.get(selectedIndex);
        int listPos = BindAppActivity.sectionToPosition.get(section[0]);
        listView.setSelection(listPos);
        sideIndexText.setText(String.valueOf(section[0]));
    }


    /**
     * Sets itemCount for syncSideIndex before the early return, and styles nothing when no
     * sections were built; themeColor must be hex digits that Color.parseColor accepts after a
     * "#", or it throws IllegalArgumentException.
     */
    private static void applyTheme() {

        seenLabels.clear();

        itemCount = sectionIndex.size();
        if (itemCount < 1)
            return;

        GradientDrawable searchBackground = new GradientDrawable();
        searchBackground.setShape(GradientDrawable.RECTANGLE);
        searchBackground.setColor(Color.TRANSPARENT);
        // The border is a quarter unit wide and the corners are two units round; the side index
        // below uses a fixed 25 px radius.
        searchBackground.setStroke(BindAppActivity.unitSize/4,
                Color.parseColor("#" + BindAppActivity.themeColor));
        searchBackground.setCornerRadius(unitSize*2);
        searchBack.setBackgroundDrawable(searchBackground);

        /* Colorize view elements*/
        GradientDrawable sideIndexBackground = new GradientDrawable();
        sideIndexBackground.setShape(GradientDrawable.RECTANGLE);
        sideIndexBackground.setStroke(0, Color.WHITE);
        sideIndexBackground.setColor(Color.parseColor("#"
                + BindAppActivity.themeColor));
        sideIndexBackground.setCornerRadius(25);
        sideIndex.setBackgroundDrawable(sideIndexBackground);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Theme, font and reload flags are all read from this private preferences file.
        BindAppActivity.prefs = getSharedPreferences("com.lw.fancylauncher",
                Context.MODE_PRIVATE);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bindapp);

        // The static context and activity are what LoadAppsTask, the listeners and onListItemClick
        // use.
        BindAppActivity.appContext = this;
        BindAppActivity.activity = this;

        screenWidth = BindAppActivity.appContext.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen gives a unitSize of 18.
        unitSize = screenWidth / 60;

        BindAppActivity.themeColor = prefs.getString("THEME_COLOR", "00FF00");
        BindAppActivity.statusBarColor = prefs.getString("STATUS_BAR_COLOR", "000000");

        // The flag defaults to true, so the digital font asset is used when the key has never been
        // written.
        if (prefs.getBoolean("IS_FONT_DIGITAL", true))
            BindAppActivity.font = Typeface.createFromAsset(BindAppActivity.appContext.getAssets(), "fonts/digital-7.ttf");
        else
            BindAppActivity.font = Typeface.create("sans-serif", Typeface.NORMAL);

        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BindAppActivity.activity.getWindow().setStatusBarColor(Color.parseColor("#" + BindAppActivity.statusBarColor));
        }
        screenHeight = BindAppActivity.appContext.getResources().getDisplayMetrics().heightPixels;

        mainLayout = findViewById(R.id.mainLayFragTwo);
        mainLayout.setBackgroundColor(Color.BLACK);

        // The search bar is a seventh of the screen width high, and the search and close icons are
        // half of that.
        final int searchBarHeight = screenWidth/7;

        searchLayout = findViewById(R.id.searchLay);
        searchLayout.getLayoutParams().height = searchBarHeight;

        searchBack = findViewById(R.id.searchViewBack);

        searchIcon = findViewById(R.id.searchIv);
        searchIcon.getLayoutParams().width = searchIcon.getLayoutParams().height = searchBarHeight/2;

        /* Setup and configure search bar */
        searchEditText = findViewById(R.id.bindappsearchEt);
        LauncherHelper.setTextSizeAndTypeface(searchEditText, AppState.unit20, font, Typeface.NORMAL);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        closeButton = findViewById(R.id.imageViewClose);
        closeButton.getLayoutParams().width = closeButton.getLayoutParams().height = searchBarHeight/2;
        closeButton.setOnClickListener(new ClearSearchClickListener(this));

        sideIndex = findViewById(R.id.alphabetSideIndex);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BindAppActivity.screenWidth / 6,
                BindAppActivity.screenWidth / 6);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        sideIndex.setLayoutParams(params);

        sideIndexText = findViewById(R.id.alphabetSideIndexTextView);
        LauncherHelper.setTextSizeAndTypeface(sideIndexText, AppState.unit16, font, Typeface.BOLD);

        progressBar = findViewById(R.id.progressBarLay);

        seenLabels = new HashSet<>();
        appsByLetter = new LinkedHashMap<String, ArrayList<AppInfo>>();
        letterPositions = new LinkedHashMap<String, Integer>();

        // The task's onPostExecute runs on the main thread after onCreate returns, so listView,
        // assigned a few lines below, is set by the time it is used.
        LoadAppsTask loader=new LoadAppsTask(BindAppActivity.appContext);
        loader.execute();

        gestureDetector=new GestureDetector(BindAppActivity.appContext,
                new AppListGestureListener(this));

        listView=getListView();

        listView.setOnScrollListener(new ListScrollListener(this));

        /*** Finish layout and view configuration */

        LauncherHelper.applyImmersiveMode(BindAppActivity.activity);

    }



    @Override
    public void onListItemClick(ListView listView, View view,
                                int position, long id) {

        // On any exception the activity still finishes and the info panel is hidden, but no toast
        // is shown.
        try {

            LauncherHelper.saveTile(BindAppActivity.appContext, String.valueOf(view.getTag(R.string.ACTIVITY_AND_PKG_STR_TAG)),
                    String.valueOf(view.getTag(R.string.ALL_APP_APP_NAME)));
            if(AppState.appInfoPanel!=null)
                AppState.appInfoPanel.setVisibility(View.GONE);
            activity.finish();
            Toast.makeText(BindAppActivity.appContext,String.valueOf
                            (view.getTag(R.string.ALL_APP_APP_NAME))+" "+BindAppActivity.appContext.getResources().getString(R.string.changedAppMsg),
                    Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            activity.finish();
            if(AppState.appInfoPanel!=null)
                AppState.appInfoPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // The flag is cleared before the reload, so each recorded change triggers a single reload.
        if (BindAppActivity.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
            BindAppActivity.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();

            new LoadAppsTask(BindAppActivity.appContext).execute();
        }
    }

    /**
     * Upper-cases the first character and selects the header of the section with that label; for
     * example, "chrome" goes to "C". A character with no section leaves the list where it is, and
     * empty text goes to the top. Digit sections are keyed "#", so text starting with a digit
     * never matches.
     */
    public static void jumpToLetter(String text) {

        if (!text.equals("")) {
            String letter = text.substring(0, 1);
            letter = letter.toUpperCase();
            for (String key : sectionToPosition.keySet()) {
                if (key.equals(letter)) {

                    int position = sectionToPosition.get(letter);

                    BindAppActivity.listView.setSelection(position);
                    break;
                }
            }
        } else {
            BindAppActivity.listView.setSelection(0);
        }
    }

    private static class LoadAppsTask extends AsyncTask<String, Void, String> {
        Context appContext;

        public LoadAppsTask(Context context) {
            appContext = context;
        }

        @Override
        protected void onProgressUpdate(Void... params) {

        }

        @Override
        protected String doInBackground(String... params) {
            /* Load launchable apps off the UI thread */
            BindAppActivity.apps = LauncherHelper
                    .getAppList(BindAppActivity.appContext);
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // Cleared when the rows are built, so a reload, or a second load started before the
            // first one ended, never mixes old sections with new ones.
            sectionIndex.clear();
            BindAppActivity.sectionToPosition.clear();

            List<AppListAdapter.ListEntry> entries = new ArrayList<>();
            String prevLabel = null;
            // sectionIndexCount is the list position where the open section starts, and
            // itemIndexCount is the number of entries added so far, headers included.
            int sectionIndexCount = 0;
            int itemIndexCount = 0;
            // matches() needs the whole string to fit, and label is one character here, so only a
            // single digit becomes "#".
            Pattern pattern = Pattern.compile("[0-9]");

            for (AppInfo app : apps) {
                // An app with an empty label is filed under a "." section.
                String label = ".";
                if (!app.getLabel().isEmpty())
                    label = app.getLabel().substring(0, 1);

                if (prevLabel != null) prevLabel = prevLabel.toUpperCase();

                if (pattern.matcher(label).matches())
                    label = "#";

                // A change of letter closes the previous section. Example: for Alpha, Avast and
                // Bing the entries are A header 0, Alpha 1, Avast 2, B header 3 and Bing 4; at
                // Bing, itemIndexCount is 3, so {A,0,2} is added and the B section starts at 3.
                if (prevLabel != null
                        && !(label.toUpperCase().equals(prevLabel))) {
                    Object[] indexItem = new Object[3];
                    indexItem[0] = prevLabel.toUpperCase(Locale.UK);
                    indexItem[1] = sectionIndexCount;
                    indexItem[2] = itemIndexCount - 1;
                    sectionIndex.add(indexItem);
                    sectionIndexCount = itemIndexCount;
                }

                // The comparison ignores case, but the header keeps the label as the first app
                // wrote it. Only adjacent apps share a header, so a letter that shows up again
                // later gets a new header and overwrites its sectionToPosition entry.
                if (!label.toUpperCase().equals(prevLabel)) {
                    entries.add(new AppListAdapter.SectionItem(label));
                    sectionToPosition.put(label.toUpperCase(), sectionIndexCount);
                    itemIndexCount++;
                }

                entries.add(new AppListAdapter.AppItem(app));
                itemIndexCount++;
                prevLabel = label;
            }

            // prevLabel is null only when apps was empty, and then sectionIndex stays empty.
            if (prevLabel != null) {
                /* Add last index item */
                Object[] indexItem = new Object[3];
                indexItem[0] = prevLabel.toUpperCase(Locale.UK);
                indexItem[1] = sectionIndexCount;
                // The last section ends at the final entry; in the example above this gives
                // {B,3,4}.
                indexItem[2] = entries.size() - 1;
                sectionIndex.add(indexItem);
            }

            BindAppActivity.progressBar.setVisibility(View.GONE);

            BindAppActivity.adapter.setItems(entries);
            listView.setAdapter(BindAppActivity.adapter);
            // Runs after sectionIndex is rebuilt, so itemCount counts the new sections.
            BindAppActivity.applyTheme();

        }
    }

}
