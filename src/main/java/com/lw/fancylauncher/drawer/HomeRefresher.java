/*
 * Builds the app drawer: a bordered panel with a search bar, a list of apps under letter headers,
 * and a side strip of letters for quick jumps. initView inflates and sizes the views and wires up
 * the listeners. loadApps runs FetchTask, which loads apps off the main thread and then builds the
 * list, the section table and the side index. Views and section data are static and shared with
 * the listener classes, so initView must run before the other methods use them.
 */
package com.lw.fancylauncher.drawer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public class HomeRefresher extends RelativeLayout {

	public static EditText searchEditText;
	public static LinearLayout indexPopup;
	public static LinearLayout progressBarLayout;
	/**
	 * Touch point in side-strip coordinates, set by IndexTouchListener and moved by
	 * IndexGestureListener during a drag.
	 */
	static float touchX = 0F;
	static float touchY = 0F;
	public static ArrayList<AppInfo> appList;
	public static LinearLayout searchLayout;
	public static LinearLayout sideIndexLayout;
	public static ImageView closeImage;
	public static ImageView searchIcon;
	public static LinearLayout searchViewBack;
	public static RelativeLayout fragmentLayout;

	static AppListAdapter adapter = new AppListAdapter();
	private static ListView listView;
	/**
	 * One entry per run of apps sharing a first letter: [0] the upper-cased letter, [1] the list
	 * position of its header, [2] the position of its last app. A letter appears again if its apps
	 * are not adjacent.
	 */
	private final static List<Object[]> sectionList = new ArrayList<>();

	/**
	 * Maps an upper-cased letter to the list position of its header; a repeated letter keeps the
	 * later position.
	 */
	private final static HashMap<String, Integer> sectionIndexMap = new HashMap<>();
	private static Set<String> seenSections = new LinkedHashSet<>();
	private static int sectionCount;

	public static RelativeLayout baseLayout;

	static GestureDetector gestureDetector;
	private static int indexHeight;

	static TextView indexLetterText;
	public static TextView letterView;

	int listMargin;
	int viewWidth = Launcher.screenWidth;
	int viewHeight = Launcher.contentHeight;

	public HomeRefresher(Context context) {
		super(context);
		this.initView(context);
	}

	/**
	 * Cuts the strip into sectionCount equal bands. A 520 px strip with 26 sections has 20 px
	 * bands, so touchY 105 selects index 5, the sixth section, and the list jumps to its header. A
	 * touch below the last band is ignored.
	 */
	public static void scrollToIndex() {
		indexHeight = sideIndexLayout.getHeight();
		int selIndex = (int) (touchY / (indexHeight / (double) sectionCount));
		if (selIndex < sectionList.size()) {
			Object[] letter = sectionList.get(selIndex);
			int position = sectionIndexMap.get(letter[0]);
			listView.setSelection(position);
			indexLetterText.setText(String.valueOf(letter[0]));
		}
	}

	@SuppressWarnings("deprecation")
	public static void buildSideIndex(Context context) {
		sideIndexLayout.removeAllViews();
		seenSections.clear();
		HomeRefresher.sectionCount = HomeRefresher.sectionList.size();
		if (HomeRefresher.sectionCount < 1) return;
		// Halve the number of shown letters until they fit into the side bar
		int maxEntries = (int) Math.floor((double) sideIndexLayout.getHeight() / 20);
		int nSections = HomeRefresher.sectionCount;
		while (nSections > maxEntries)
			nSections /= 2;
		// Step between shown sections, by integer division: 26 sections halve to 13, so sidx is 2
		// and every second section is tried. An unmeasured strip has height 0, nSections halves
		// down to 0, and sidx falls back to 1.
		double sidx = nSections > 0 ? HomeRefresher.sectionCount / nSections : 1.0;

		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(Color.TRANSPARENT);
		gd.setStroke(Launcher.unitSize / 6, Color.parseColor("#" + Launcher.themeColor));
		gd.setCornerRadius(2);
		searchViewBack.setBackgroundDrawable(gd);


		GradientDrawable gd1 = new GradientDrawable();
		gd1.setShape(GradientDrawable.OVAL);
		gd1.setStroke(Launcher.unitSize / 6, Color.parseColor("#" + Launcher.themeColor));
		gd1.setColor(Color.BLACK);
		gd1.setCornerRadius(2);
		indexPopup.setBackgroundDrawable(gd1);


		// i starts at 1 so that i - 1 indexes sectionList; with step 2 it reads entries 0, 2, ...,
		// 24.
		for (double i = 1; i <= HomeRefresher.sectionCount; i = (i + sidx)) {
			String section = HomeRefresher.sectionList.get((int) i - 1)[0].toString();
			// add returns false for a letter already drawn, so repeats are skipped.
			if (HomeRefresher.seenSections.add(section)) {
				letterView = new TextView(context);
				letterView.setText(section);
				letterView.setGravity(Gravity.CENTER);
				LauncherHelper.setTextSizeAndTypeface(letterView, AppState.unit30, Launcher.typeface, Typeface.BOLD);
				letterView.setTextColor(Color.WHITE);
				LinearLayout.LayoutParams letterLayParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
				letterView.setLayoutParams(letterLayParams);
				sideIndexLayout.addView(letterView);
			}
		}
		indexHeight = sideIndexLayout.getHeight();
		sideIndexLayout.setOnTouchListener(new IndexTouchListener());
		sideIndexLayout.performClick();
	}

	/**
	 * Sizes the panel from the screen. With a 1080 px width, the list is 945 px wide, the search
	 * bar is 1008 by 120 px with 60 px icons, and the letter popup is a centered 180 px square.
	 */
	public void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.allapps_fragment1, this, true);
		fragmentLayout = view.findViewById(R.id.mainLayFragTwo);
		fragmentLayout.setBackgroundColor(Color.TRANSPARENT);
		baseLayout = view.findViewById(R.id.base);
		baseLayout.getLayoutParams().width = viewWidth;
		baseLayout.getLayoutParams().height = viewHeight;
		baseLayout.setBackgroundColor(Color.TRANSPARENT);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.BLACK);
		drawable.setStroke(Launcher.unitSize / 4, Color.parseColor("#" + Launcher.themeColor));
		baseLayout.setBackgroundDrawable(drawable);
		listView = this.findViewById(R.id.listView);
		listView.getLayoutParams().width = viewWidth - viewWidth / 8;
		listView.getLayoutParams().height = viewHeight - viewHeight / 7 + Launcher.unitSize;

		listView.setY(Launcher.unitSize);
		listView.setPadding(Launcher.unitSize, Launcher.unitSize, 0, Launcher.unitSize);
		indexPopup = view.findViewById(R.id.alphabetSideIndex);
		indexLetterText = view.findViewById(R.id.alphabetSideIndexTextView);
		LauncherHelper.setTextSizeAndTypeface(indexLetterText, AppState.unit16, Launcher.typeface, Typeface.NORMAL);
		searchLayout = view.findViewById(R.id.allAppsSearchLay);
		searchLayout.getLayoutParams().width = viewWidth - viewWidth / 15;

		searchLayout.setY(viewHeight / 80);
		searchEditText = view.findViewById(R.id.bindappsearchEt);
		LauncherHelper.setTextSizeAndTypeface(searchEditText, AppState.unit20, Launcher.typeface, Typeface.NORMAL);
		// Alpha runs from 0.2 to 1.0 over one second and back, forever, so the search box blinks.
		Animation blinkAnim = new AlphaAnimation(0.20f, 1.0f);
		blinkAnim.setDuration(1000);
		blinkAnim.setStartOffset(20);
		blinkAnim.setRepeatMode(Animation.REVERSE);
		blinkAnim.setRepeatCount(Animation.INFINITE);
		searchEditText.startAnimation(blinkAnim);
		sideIndexLayout = view.findViewById(R.id.sideIndex);
		closeImage = view.findViewById(R.id.imageViewClose);
		searchIcon = view.findViewById(R.id.searchIv);
		progressBarLayout = view.findViewById(R.id.progressBarLay);
		searchViewBack = view.findViewById(R.id.searchViewBack);
		RelativeLayout.LayoutParams indexPopUpLayoutParams1 = new RelativeLayout.LayoutParams(
				viewWidth / 6, viewWidth / 6);
		indexPopUpLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		indexPopup.setLayoutParams(indexPopUpLayoutParams1);
		listMargin = viewWidth - (viewWidth / 8) * 2;
		int searchHeight = viewWidth / 9;
		searchLayout.getLayoutParams().height = searchHeight;
		searchIcon.getLayoutParams().width = searchHeight / 2;
		searchIcon.getLayoutParams().height = searchHeight / 2;
		closeImage.getLayoutParams().width = searchHeight / 2;
		closeImage.getLayoutParams().height = searchHeight / 2;
		seenSections = new HashSet<>();
		gestureDetector = new GestureDetector(context, new IndexGestureListener(this));
		view.setOnTouchListener(new ContainerTouchListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		closeImage.setOnClickListener(new ClearSearchClickListener(this));
		listView.setOnItemClickListener(new AppClickListener(this));
		listView.setOnItemLongClickListener(new AppLongClickListener(this));
		listView.setOnScrollListener(new IndexScrollListener(this));
	}

	/**
	 * Keeps apps whose label contains the query, ignoring case. The result has no headers, and an
	 * empty query matches every app, so a cleared search shows all apps without headers.
	 */
	void filterApps(String query) {
		List<AppListAdapter.ListItem> filteredList = new ArrayList<>();

		for (AppInfo info : HomeRefresher.appList) {
			if (info.getLabel().toLowerCase().contains(query.toLowerCase())) {
				filteredList.add(new AppListAdapter.AppItem(info));
			}
		}

		adapter.setItems(filteredList);
		listView.setAdapter(adapter);
	}

	public static void loadApps(Context context) {
		HomeRefresher.seenSections = new HashSet<>();
		new FetchTask(context).execute();
	}

	public static class FetchTask extends AsyncTask<String, Void, String> {
		Context context;

		public FetchTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... strings) {
			appList = LauncherHelper.getAppList(this.context);
			return null;
		}

		protected void onPreExecute() {
			// Clears the old section data on the main thread before loading, so onPostExecute
			// rebuilds it from scratch.
			sectionList.clear();
			sectionIndexMap.clear();
		}

		@Override
		protected void onPostExecute(String s) {
			// Starts a section whenever the upper-cased first character changes; digits share "#"
			// and an empty label uses ".". Labels Apple, Avast, Bing give [A header, Apple, Avast,
			// B header, Bing], map A to 0 and B to 3, and produce sectionList entries [A, 0, 2]
			// and [B, 3, 4].
			List<AppListAdapter.ListItem> listItems = new ArrayList<>();
			String lastLetter = null;
			int letterIndex = 0;
			Pattern numbers = Pattern.compile("[0-9]");
			for (AppInfo appInfo : HomeRefresher.appList) {
				String letter;
				if (!appInfo.getLabel().isEmpty()) {
					letter = appInfo.getLabel().substring(0, 1);
				} else {
					letter = ".";
				}
				if (lastLetter != null) {
					lastLetter = lastLetter.toUpperCase();
				}
				if (numbers.matcher(letter).matches()) {
					letter = "#";
				}
				// Letter changed: close the previous section at the item just added, and place the
				// next header at the current list size.
				if (lastLetter != null && !letter.toUpperCase().equals(lastLetter)) {
					Object[] entry = new Object[3];
					entry[0] = lastLetter.toUpperCase(Locale.UK);
					entry[1] = letterIndex;
					entry[2] = listItems.size() - 1;
					sectionList.add(entry);
					letterIndex = listItems.size();
				}
				if (!letter.toUpperCase().equals(lastLetter)) {
					// The header shows the first label's own case; only the comparison and the map
					// key are upper-cased.
					listItems.add(new AppListAdapter.SectionItem(letter));
					HomeRefresher.sectionIndexMap.put(letter.toUpperCase(), letterIndex);
				}
				listItems.add(new AppListAdapter.AppItem(appInfo));
				lastLetter = letter;
			}
			// Closes the last section, which no later letter triggers; this is skipped when there
			// are no apps.
			if (lastLetter != null) {
				Object[] entry = new Object[3];
				entry[0] = lastLetter.toUpperCase(Locale.UK);
				entry[1] = letterIndex;
				entry[2] = listItems.size() - 1;
				sectionList.add(entry);
			}
			if (progressBarLayout != null)
				progressBarLayout.setVisibility(GONE);
			adapter.notifyDataSetChanged();
			adapter.setItems(listItems);
			listView.setAdapter(adapter);
			// Built last, because the side index reads the finished sectionList.
			buildSideIndex(context);
		}


		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}
}
