/*
 * Builds the quick-settings page in code when the fragment creates its view: a root RelativeLayout
 * holding a WeekClockView ring, a clock tile, a battery gauge with percentage text, a tilted strip
 * of app shortcut circles, an animated map, a more-apps bar and two hidden full-size panels.
 * onCreateView must set rootLayout before buildNextPanel runs, because that helper attaches
 * nextPanel straight to it. Many of the built views are stored in public static fields, so each
 * new view creation replaces what other classes read there. Taps are handled by separate listener
 * objects that receive this fragment, a context, or both.
 */
package com.lw.fancylauncher.controls;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppIconListener;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.clock.AnalogClock;
import com.lw.fancylauncher.customviews.ChargingGaugeView;
import com.lw.fancylauncher.customviews.ClockView;
import com.lw.fancylauncher.customviews.GridGlyphView;
import com.lw.fancylauncher.customviews.MapBackgroundView;
import com.lw.fancylauncher.customviews.WeekClockView;
import com.lw.fancylauncher.database.ToggleSpec;
import com.lw.fancylauncher.drawer.HomeRefresher;

/**
 * Builds the quick-settings page entirely in code. The layout depends on Launcher.screenWidth,
 * Launcher.contentHeight and Launcher.unitSize, and every colour is Launcher.themeColor with a
 * prefix added.
 */
public class QuickSettingsFragment extends Fragment {

	/**
	 * Public static so other classes can reach these views; each onCreateView or static helper
	 * call overwrites them, so they refer to the views built most recently, not to any one
	 * fragment instance.
	 */
	public static RelativeLayout rootLayout;
	public static RelativeLayout batteryPanel;
	public static RelativeLayout nextPanel;
	public static RelativeLayout overlayPanel;
	public static TextView percentText;
	public static ImageView batteryIcon;
	public static ImageView vrLineIcon;
	public static ImageView hrLineIcon;
	public static ImageView nextArrow;
	public static ImageView wifiIcon;
	public static ImageView bluetoothIcon;
	public static ImageView dataIcon;
	public static ImageView aeroIcon;
	public static TranslateAnimation vrLineAnimation;
	public static TranslateAnimation hrLineAnimation;
	int mode;
	public static WeekClockView progressView;
	Bundle myInput;

	/**
	 * Passes val through the arguments Bundle rather than a constructor, so the framework can
	 * recreate the fragment with the same value; onCreate reads it back into mode.
	 */
	public static QuickSettingsFragment newInstance(int val) {
		QuickSettingsFragment f = new QuickSettingsFragment();
		Bundle args = new Bundle();
		args.putInt("val", val);
		f.setArguments(args);
		return f;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootLayout has to be assigned first, because buildNextPanel adds nextPanel directly to
		// it later in this method.
		rootLayout = new RelativeLayout(Launcher.appContext);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
				Launcher.screenWidth, Launcher.contentHeight);
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setBackgroundColor(Color.TRANSPARENT);

		RelativeLayout settingsButton = new RelativeLayout(Launcher.appContext);
		RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(
				Launcher.screenWidth / 7, Launcher.screenWidth / 7);
		settingsButton.setLayoutParams(settingsButtonParams);
		settingsButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Called before any layout pass, when getLeft() is still 0, setX here works as a
		// translation from where ALIGN_PARENT_RIGHT places the button; with a width of 1080 the
		// 154-px button moves 63 px past the right edge.
		settingsButton.setX(Launcher.screenWidth / 17);
		// With contentHeight 1800 and unitSize 8 this puts the button top at 302; its centre, 302
		// + 1080/14 = 379, is the line the slider and the clock tile are centred on below.
		settingsButton.setY(Launcher.contentHeight / 6 + Launcher.unitSize / 4);
		rootLayout.addView(settingsButton);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		// Color.parseColor reads eight hex digits as alpha then RGB, so prefixing a two-digit
		// alpha assumes themeColor is six hex digits; any other form makes parseColor throw
		// IllegalArgumentException.
		shape.setColor(Color.parseColor("#4D" + Launcher.themeColor));
		shape.setStroke(Launcher.unitSize / 4, Color.parseColor(("#" + Launcher.themeColor)));
		settingsButton.setBackgroundDrawable(shape);

		int padFlag = Launcher.unitSize;
		// For example, an unitSize of 8 gives 16 - 2 = 14 px of padding on three sides and 28
		// px on the right.
		int pad = padFlag * 2 - padFlag / 4;
		ImageView i = new ImageView(Launcher.appContext);
		i.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 7, Launcher.screenWidth / 7));
		i.setImageResource(R.drawable.arrow_back);
		// The small left padding and doubled right padding push the arrow toward the left of the
		// circle, away from the part shifted past the screen edge.
		i.setPadding(Launcher.unitSize / 5, pad, pad * 2, pad);
		settingsButton.addView(i);
		i.setOnClickListener(new SettingsClickListener(this));

		percentText = new TextView(Launcher.appContext);
		RelativeLayout.LayoutParams percentTextParams = new RelativeLayout.LayoutParams(
				Launcher.screenWidth / 4, Launcher.contentHeight / 12);
		percentText.setLayoutParams(percentTextParams);
		percentText.setPadding(0, 0, 0, Launcher.unitSize / 2);
		percentTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// y is the battery panel's top (contentHeight/2 - unitSize*5/2) minus this view's own
		// height, so the text's bottom edge meets the gauge: 900 - 20 - 150 = 730 for
		// contentHeight 1800.
		percentText.setY(Launcher.contentHeight / 2 - Launcher.contentHeight / 12 - Launcher.unitSize * 5 / 2);
		float batt = LauncherHelper.getBatteryLevel(Launcher.appContext);
		// The cast binds tighter than +, so the fraction is dropped before "%" is appended: a
		// level of 87.6 shows as "87%".
		percentText.setText(String.valueOf((int) batt + "%"));
		percentText.setTextColor(Color.WHITE);
		percentText.setEllipsize(TextUtils.TruncateAt.END);
		percentText.setMaxLines(1);
		percentText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		LauncherHelper.setTextSizeAndTypeface(percentText, Launcher.screenWidth / 16, Launcher.typeface, Typeface.NORMAL);
		rootLayout.addView(percentText);
		percentText.setOnClickListener(new PercentClickListener(this));

		// Index 0 puts the slider beneath every child added so far; its y is the button-centre
		// line minus half its screenWidth/2 height, e.g. 379 - 270 = 109.
		rootLayout.addView(createSlider(Launcher.appContext, Launcher.screenWidth / 2, Launcher.screenWidth / 2,
				Launcher.contentHeight / 6 + Launcher.unitSize / 4 + Launcher.screenWidth / 14
						- Launcher.screenWidth / 4, Launcher.themeColor), 0);
		// The tile side is screenWidth*3/8 - unitSize*2 (405 - 16 = 389 for 1080 and 8), and the y
		// subtracts half of it so the tile is centred on the same line as the slider: 379 - 194 =
		// 185.
		rootLayout.addView(buildTile(Launcher.appContext, Launcher.screenWidth * 3 / 8 - Launcher.unitSize * 2,
				Launcher.screenWidth * 3 / 8 - Launcher.unitSize * 2,
				Launcher.contentHeight / 6 + Launcher.unitSize / 4 + Launcher.screenWidth / 14
						- ((Launcher.screenWidth * 3 / 8 - Launcher.unitSize * 2) / 2),
				Launcher.themeColor));
		rootLayout.addView(createMoreAppsButton(Launcher.appContext, Launcher.screenWidth * 5 / 8,
				Launcher.contentHeight / 10));
		// Inserted at index 1, just above the slider and beneath the settings button and
		// everything added later; the panel is half as tall as it is wide, e.g. 675 by 337.
		rootLayout
				.addView(createBatteryPanel(Launcher.appContext, Launcher.screenWidth * 5 / 8,
						Launcher.screenWidth * 5 / 8 / 2, Launcher.contentHeight / 2 - Launcher.unitSize * 5 / 2),
						1);
		rootLayout.addView(createRotatedBars(Launcher.appContext, Launcher.screenWidth));

		// The map is screenWidth*3/8 + unitSize*2 wide and screenWidth/5 tall, e.g. 421 by 216,
		// placed 108 px from the left.
		rootLayout.addView(createMapLayout(Launcher.appContext,
				Launcher.screenWidth * 3 / 8 + Launcher.unitSize * 2, Launcher.screenWidth / 5,
				Launcher.screenWidth / 10, Launcher.contentHeight * 3 / 4 - Launcher.unitSize * 9 / 2));
		// buildNextPanel adds the hidden nextPanel to rootLayout itself before this adds the
		// returned button, so the button lands above the panel in drawing order and stays
		// reachable when the panel is shown.
		rootLayout.addView(buildNextPanel(Launcher.appContext));

		// Added last, so once made visible the overlay lies over every other child; its black
		// column is screenWidth/2 + screenWidth/16 + unitSize/2 wide, e.g. 540 + 67 + 4 = 611.
		rootLayout.addView(
				buildOverlay(Launcher.appContext,
						Launcher.screenWidth / 2 + Launcher.screenWidth / 16 + Launcher.unitSize / 2,
						Launcher.contentHeight, 0, Launcher.themeColor));
		return rootLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		myInput = savedInstanceState;
		super.onCreate(savedInstanceState);
		// Reads the same "val" key that newInstance writes, and uses 1 when getArguments() returns null.
		mode = (getArguments() != null) ? getArguments().getInt("val") : 1;
	}

	/**
	 * onCreateView passes the same value as clockSize and sliderSize, so holder and both clocks
	 * share one square box. The ClockView is added second and draws above the AnalogClock, and
	 * only the AnalogClock gets a click listener.
	 */
	private RelativeLayout buildTile(Context ctx, int clockSize, int sliderSize, int sliderY, String themeColor) {
		final RelativeLayout finalLayout = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams fls = new RelativeLayout.LayoutParams(clockSize, sliderSize);
		finalLayout.setLayoutParams(fls);
		fls.addRule(RelativeLayout.CENTER_HORIZONTAL);
		finalLayout.setY(sliderY);
		finalLayout.setBackgroundColor(Color.TRANSPARENT);

		final RelativeLayout analogClock = new AnalogClock(ctx, themeColor);
		RelativeLayout.LayoutParams tls = new RelativeLayout.LayoutParams(clockSize, sliderSize);
		analogClock.setLayoutParams(tls);
		analogClock.setBackgroundColor(Color.TRANSPARENT);
		finalLayout.addView(analogClock);

		analogClock.setOnClickListener(new AlarmClockClickListener(this, ctx));

		final RelativeLayout digitalClock = new ClockView(ctx, themeColor);
		RelativeLayout.LayoutParams dcls = new RelativeLayout.LayoutParams(clockSize, sliderSize);
		digitalClock.setLayoutParams(dcls);
		digitalClock.setBackgroundColor(Color.TRANSPARENT);
		finalLayout.addView(digitalClock);
		return finalLayout;
	}

	/**
	 * The overlay spans the full screen width and starts INVISIBLE; clockSize sets the width of a
	 * black column at its top-left, offset down by sliderY, which a HomeRefresher fills
	 * completely.
	 */
	private RelativeLayout buildOverlay(Context ctx, int clockSize, int sliderSize, int sliderY, String themeColor) {
		overlayPanel = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams fls = new RelativeLayout.LayoutParams(Launcher.screenWidth,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		overlayPanel.setLayoutParams(fls);
		overlayPanel.setVisibility(View.INVISIBLE);
		final RelativeLayout drawerHolder = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams tls = new RelativeLayout.LayoutParams(clockSize,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		drawerHolder.setLayoutParams(tls);
		drawerHolder.setY(sliderY);
		drawerHolder.setBackgroundColor(Color.BLACK);
		overlayPanel.addView(drawerHolder);

		final RelativeLayout refreshView = new HomeRefresher(ctx);
		RelativeLayout.LayoutParams rfls = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		refreshView.setLayoutParams(rfls);
		rfls.addRule(RelativeLayout.CENTER_HORIZONTAL);
		refreshView.setBackgroundColor(Color.TRANSPARENT);
		drawerHolder.addView(refreshView);
		overlayPanel.setOnClickListener(new OverlayClickListener(this));
		return overlayPanel;
	}

	/**
	 * Returns only the round arrow button; the full-screen nextPanel, with its glyph grid and
	 * toggle icons, is attached to rootLayout as a side effect, so rootLayout must already exist.
	 */
	private RelativeLayout buildNextPanel(final Context ctx) {
		RelativeLayout nextButton = new RelativeLayout(ctx);
		nextButton.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth/7, Launcher.screenWidth/7));
		// Before layout setX acts as an offset, so this button sits screenWidth/17 past the left
		// edge, mirroring the settings button on the right.
		nextButton.setX(-Launcher.screenWidth / 17);
		nextButton.setY(Launcher.contentHeight / 6);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(Color.parseColor("#4D" + Launcher.themeColor));
		shape.setStroke(Launcher.unitSize / 4, Color.parseColor(("#" + Launcher.themeColor)));
		nextButton.setBackgroundDrawable(shape);
		// For unitSize 8 this is 12 + 2 = 14 px; the left padding is doubled to 28 so the arrow
		// sits toward the right, on-screen side of the circle.
		int pad = Launcher.unitSize * 3 / 2 + Launcher.unitSize / 4;
		nextArrow = new ImageView(ctx);
		RelativeLayout.LayoutParams nextArrowParams = new RelativeLayout.LayoutParams(Launcher.screenWidth / 7, Launcher.screenWidth / 7);
		nextArrow.setLayoutParams(nextArrowParams);
		nextArrow.setImageResource(R.drawable.arrow_right);
		nextArrow.setPadding(pad * 2, pad, Launcher.unitSize / 5, pad);
		nextButton.addView(nextArrow);
		nextPanel = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams nextPanelParams = new RelativeLayout.LayoutParams(
				Launcher.screenWidth, Launcher.contentHeight);
		nextPanel.setLayoutParams(nextPanelParams);
		nextPanel.setBackgroundColor(Color.TRANSPARENT);
		// Starts hidden; being a full-size clickable child of rootLayout, once shown it lies over
		// the views added before it.
		nextPanel.setVisibility(View.INVISIBLE);
		rootLayout.addView(nextPanel);
		nextPanel.setOnClickListener(new NextPanelClickListener(this));

		// For contentHeight 1800 and unitSize 8 this is 450 + 16 = 466 px; both the glyph view and
		// the icon column use it, and the four icons each get a quarter.
		final int panelHeight = Launcher.contentHeight / 4 + Launcher.unitSize * 2;
		RelativeLayout gP = new GridGlyphView(ctx, Launcher.themeColor);
		RelativeLayout.LayoutParams gPParams = new RelativeLayout.LayoutParams(Launcher.screenWidth/5, panelHeight);
		gP.setLayoutParams(gPParams);
		gP.setX(Launcher.screenWidth/10);
		// With the same figures the glyph view's top lands at 300 + 16 - 58 - 12 = 246.
		gP.setY(Launcher.contentHeight / 6 + Launcher.unitSize*2 - panelHeight/8 - Launcher.unitSize*3/2);
		gP.setBackgroundColor(Color.TRANSPARENT);
		nextPanel.addView(gP);

		RelativeLayout wbPanel = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams wbParams = new RelativeLayout.LayoutParams(Launcher.screenWidth/5 - Launcher.unitSize*2,	panelHeight);
		wbPanel.setLayoutParams(wbParams);
		// The panel is unitSize*2 narrower than gP and pinned to its right edge, leaving a
		// strip of gP uncovered on the left.
		wbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		gP.addView(wbPanel);

		// iconSize is screenWidth/6 (180 for 1080) and sets each icon's width, while wbPanel
		// itself is screenWidth/5 - unitSize*2 wide (200).
		createWifiBluetoothData(ctx, Launcher.screenWidth/6, panelHeight, wbPanel);
		nextArrow.setOnClickListener(new NextArrowClickListener(this));
		return nextButton;
	}

	/**
	 * radius is half the tile size used in onCreateView minus a quarter of unitSize. The week
	 * ring is therefore sized from the clock tile, not from the width and height passed in.
	 */
	public static RelativeLayout createSlider(Context ctx, int width, int height, int y, String themeColor) {
		// For screenWidth 1080 and unitSize 8 this is 389, then 389/2 - 2 = 192 after the next
		// line.
		int radius = Launcher.screenWidth * 3 / 8 - Launcher.unitSize * 2;
		radius = radius / 2 - Launcher.unitSize / 4;
		final RelativeLayout finalLayout = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams fls2 = new RelativeLayout.LayoutParams(width, height);
		finalLayout.setLayoutParams(fls2);
		fls2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		finalLayout.setY(y);
		finalLayout.setBackgroundColor(Color.TRANSPARENT);
		// progressView is static and replaced on each call, so it refers to the ring from the
		// latest call.
		progressView = new WeekClockView(ctx, themeColor, radius);
		RelativeLayout.LayoutParams pvl = new RelativeLayout.LayoutParams(width, height);
		progressView.setLayoutParams(pvl);
		pvl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		progressView.setBackgroundColor(Color.TRANSPARENT);
		finalLayout.addView(progressView);

		return finalLayout;
	}

	/**
	 * Stacks four toggle icons at y = 0, rootHeight/4, rootHeight/2 and 3*rootHeight/4, each a
	 * quarter of rootHeight tall, tinting each with themeColor when its state reads as on and
	 * white otherwise. The states are read once here; this method sets each tint a single time.
	 */
	private void createWifiBluetoothData(Context ctx, int iconSize, int rootHeight, RelativeLayout wbPanel) {
		// For unitSize 8 this gives 8 + 2 = 10 px of padding on every side of each icon.
		int padV = Launcher.unitSize + Launcher.unitSize / 4;
		wifiIcon = new ImageView(ctx);
		RelativeLayout.LayoutParams wifiIconParams = new RelativeLayout.LayoutParams(iconSize, rootHeight / 4);
		wifiIcon.setLayoutParams(wifiIconParams);
		wifiIcon.setImageResource(R.drawable.wifi_white);
		if (LauncherHelper.isWifiEnabled(ctx))
			wifiIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
		else
			wifiIcon.setColorFilter(Color.WHITE);
		wifiIcon.setPadding(padV, padV, padV, padV);
		wbPanel.addView(wifiIcon);
		wifiIcon.setOnClickListener(new WifiClickListener(this, ctx));

		bluetoothIcon = new ImageView(ctx);
		RelativeLayout.LayoutParams bluetoothIconParams = new RelativeLayout.LayoutParams(iconSize, rootHeight / 4);
		bluetoothIcon.setLayoutParams(bluetoothIconParams);
		bluetoothIcon.setImageResource(R.drawable.bt_white_on);
		if (LauncherHelper.isBluetoothEnabled(ctx))
			bluetoothIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
		else
			bluetoothIcon.setColorFilter(Color.WHITE);
		bluetoothIcon.setY(rootHeight / 4);
		bluetoothIcon.setPadding(padV, padV, padV, padV);
		wbPanel.addView(bluetoothIcon);
		bluetoothIcon.setOnClickListener(new BluetoothClickListener(this, ctx));

		dataIcon = new ImageView(ctx);
		RelativeLayout.LayoutParams dataIconParams = new RelativeLayout.LayoutParams(iconSize, rootHeight / 4);
		dataIcon.setLayoutParams(dataIconParams);
		dataIcon.setImageResource(R.drawable.data_white);
		// Mobile data counts as on only when LauncherHelper's status text equals the R.string.on
		// resource, so both must come from the same string to match.
		if (LauncherHelper.getNetworkStatusText(ctx).equals(ctx.getResources().getString(R.string.on)))
			dataIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
		else
			dataIcon.setColorFilter(Color.WHITE);
		dataIcon.setY(rootHeight / 2);
		dataIcon.setPadding(padV, padV, padV, padV);
		wbPanel.addView(dataIcon);
		dataIcon.setOnClickListener(new DataClickListener(this));

		aeroIcon = new ImageView(ctx);
		RelativeLayout.LayoutParams aeroIconParams = new RelativeLayout.LayoutParams(iconSize, rootHeight / 4);
		aeroIcon.setLayoutParams(aeroIconParams);
		aeroIcon.setImageResource(R.drawable.aero_white);
		if (LauncherHelper.isAirplaneModeOn(ctx))
			aeroIcon.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
		else
			aeroIcon.setColorFilter(Color.WHITE);
		aeroIcon.setY(rootHeight * 3 / 4);
		aeroIcon.setPadding(padV, padV, padV, padV);
		wbPanel.addView(aeroIcon);
		aeroIcon.setOnClickListener(new AeroClickListener(this, ctx));
	}

	private RelativeLayout createMapLayout(Context context, int mapWidth, int mapHeight, int sideMargin, int mapY) {
		RelativeLayout mapLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mapWidth, mapHeight);
		mapLayout.setLayoutParams(layoutParams);
		mapLayout.setX(sideMargin);
		mapLayout.setY(mapY);
		final RelativeLayout mapView = new MapBackgroundView(context, Launcher.themeColor);
		RelativeLayout.LayoutParams mapViewParams = new RelativeLayout.LayoutParams(mapWidth, mapHeight);
		mapView.setLayoutParams(mapViewParams);
		mapView.setBackgroundColor(Color.TRANSPARENT);
		mapLayout.addView(mapView);
		mapView.setOnClickListener(new MapClickListener(this, context));
		vrLineIcon = new ImageView(context);
		vrLineIcon.setImageResource(R.drawable.map_vr_line);
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mapHeight);
		imageParams.setMargins(0, 0, 0, 0);
		vrLineIcon.setLayoutParams(imageParams);
		mapView.addView(vrLineIcon);
		// The vertical line sweeps across mapWidth and the horizontal one down mapHeight. Each
		// takes 8 seconds one way, then reverses, and an INFINITE repeat count keeps them running
		// indefinitely.
		vrLineAnimation = new TranslateAnimation(0, mapWidth, 0, 0);
		vrLineAnimation.setDuration(8000);
		// With fillAfter false each line is not held at its last offset if the animation ever
		// ends.
		vrLineAnimation.setFillAfter(false);
		vrLineAnimation.setRepeatMode(Animation.REVERSE);
		vrLineAnimation.setRepeatCount(Animation.INFINITE);
		hrLineIcon = new ImageView(context);
		hrLineIcon.setImageResource(R.drawable.map_hr_line);
		RelativeLayout.LayoutParams imageParams2 = new RelativeLayout.LayoutParams(mapWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageParams2.setMargins(0, 0, 0, 0);
		hrLineIcon.setLayoutParams(imageParams2);
		mapView.addView(hrLineIcon);
		hrLineAnimation = new TranslateAnimation(0, 0, 0, mapHeight);
		hrLineAnimation.setDuration(8000);
		hrLineAnimation.setFillAfter(false);
		hrLineAnimation.setRepeatMode(Animation.REVERSE);
		hrLineAnimation.setRepeatCount(Animation.INFINITE);
		// Both animations start together with the same duration, so the two lines stay in step.
		hrLineIcon.startAnimation(hrLineAnimation);
		vrLineIcon.startAnimation(vrLineAnimation);
		return mapLayout;
	}

	/**
	 * width becomes four fifths of the screen (864 for 1080); the square holder is offset right by
	 * fullWidth/5 + width/2 (216 + 432 = 648) and down by width/2 from its bottom-aligned place,
	 * then turned -45 degrees about its centre.
	 */
	private RelativeLayout createRotatedBars(Context ctx, int width) {
		int fullWidth = width;
		width *= 4;
		width /= 5;
		final RelativeLayout rotatedBarsHolder = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams rlayout = new RelativeLayout.LayoutParams(width, width);
		rotatedBarsHolder.setLayoutParams(rlayout);
		rlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rotatedBarsHolder.setX(fullWidth / 5 + width / 2);
		rotatedBarsHolder.setY(width / 2);
		// A 00 alpha makes the holder fully transparent whatever themeColor is.
		rotatedBarsHolder.setBackgroundColor(Color.parseColor("#00" + Launcher.themeColor));
		rotatedBarsHolder.setRotation(-45);
		final LinearLayout bar1 = new LinearLayout(ctx);
		LinearLayout.LayoutParams b1Params = new LinearLayout.LayoutParams(width, width / 6);
		bar1.setLayoutParams(b1Params);
		bar1.setBackgroundColor(Color.BLACK);
		bar1.setGravity(Gravity.CENTER);
		// bar1 and bar2 have no position rules, so both sit at the holder's top and bar2 draws
		// over bar1.
		rotatedBarsHolder.addView(bar1);

		final LinearLayout bar2 = new LinearLayout(ctx);
		LinearLayout.LayoutParams b2Params = new LinearLayout.LayoutParams(width, width / 6);
		bar2.setLayoutParams(b2Params);
		bar2.setBackgroundColor(Color.RED);
		bar2.setGravity(Gravity.CENTER);
		rotatedBarsHolder.addView(bar2);

		GradientDrawable b2s = new GradientDrawable();
		b2s.setStroke(Launcher.unitSize / 4, Color.parseColor(("#" + Launcher.themeColor)));
		b2s.setColor(Color.parseColor(("#4d" + Launcher.themeColor)));
		// This drawable replaces the RED background set above; the same GradientDrawable instance
		// is later set on bar4 too.
		bar2.setBackgroundDrawable(b2s);
		// This reads Launcher.tiles at indexes 0 to 5 across both bars, so that list needs at
		// least six entries before this runs. The x offsets -3p, -p, p and 3p are symmetric around
		// the bar's centre.
		bar2.addView(createCircleButton(ctx, width / 8, -Launcher.unitSize * 3, Launcher.tiles.get(0), Launcher.unitSize));
		bar2.addView(createCircleButton(ctx, width / 8, -Launcher.unitSize, Launcher.tiles.get(1), Launcher.unitSize));
		bar2.addView(createCircleButton(ctx, width / 8, Launcher.unitSize, Launcher.tiles.get(2), Launcher.unitSize));
		bar2.addView(createCircleButton(ctx, width / 8, Launcher.unitSize * 3, Launcher.tiles.get(3), Launcher.unitSize));

		final LinearLayout bar3 = new LinearLayout(ctx);
		LinearLayout.LayoutParams b3Params = new LinearLayout.LayoutParams(width, width / 6);
		bar3.setLayoutParams(b3Params);
		bar3.setBackgroundColor(Color.BLACK);
		// bar3 and bar4 start width/6 - unitSize/4 down, overlapping the first pair by a quarter
		// unit: 144 - 2 = 142 for width 864.
		bar3.setY(width / 6 - Launcher.unitSize / 4);
		bar3.setGravity(Gravity.CENTER);
		rotatedBarsHolder.addView(bar3);

		final LinearLayout bar4 = new LinearLayout(ctx);
		LinearLayout.LayoutParams b4Params = new LinearLayout.LayoutParams(width, width / 6);
		bar4.setLayoutParams(b4Params);
		bar4.setBackgroundColor(Color.BLUE);
		bar4.setY(width / 6 - Launcher.unitSize / 4);
		bar4.setGravity(Gravity.CENTER);
		rotatedBarsHolder.addView(bar4);

		bar4.setBackgroundDrawable(b2s);
		// Only tiles 4 and 5 go in the lower bar, at offsets -unitSize and unitSize.
		bar4.addView(createCircleButton(ctx, width / 8, -Launcher.unitSize, Launcher.tiles.get(4), Launcher.unitSize));
		bar4.addView(createCircleButton(ctx, width / 8, Launcher.unitSize, Launcher.tiles.get(5), Launcher.unitSize));
		return rotatedBarsHolder;
	}

	/**
	 * Rotated +45 degrees against the holder's -45, so the icons appear upright. With width 864
	 * the diameter is 108, the inner box 81, and for unitSize 8 the icon padding is 6. xPos is
	 * applied with setX before layout, so it offsets the button from its place in the bar's row.
	 * Tile data is attached via LauncherHelper.setTileTags, and separate AppIconListener instances
	 * handle click and long click.
	 */
	public static RelativeLayout createCircleButton(Context ctx, int diameter, int xPos, ToggleSpec myTile, int iconPadding) {
		final RelativeLayout b1 = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams b1Params = new RelativeLayout.LayoutParams(diameter, diameter);
		b1.setLayoutParams(b1Params);
		b1.setX(xPos);
		b1.setGravity(Gravity.CENTER);
		b1.setRotation(45);
		LauncherHelper.setTileTags(b1, myTile.getLabel(), myTile.getPackageName(), myTile.getTileNumber());
		GradientDrawable b1s = new GradientDrawable();
		b1s.setShape(GradientDrawable.OVAL);
		b1s.setColor(Color.BLACK);
		b1s.setStroke(iconPadding / 4, Color.parseColor(("#" + Launcher.themeColor)));
		b1.setBackgroundDrawable(b1s);
		final RelativeLayout b1i = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams b1iParams = new RelativeLayout.LayoutParams(diameter * 3 / 4, diameter * 3 / 4);
		b1i.setLayoutParams(b1iParams);
		b1i.setGravity(Gravity.CENTER);
		b1.addView(b1i);
		int pad = iconPadding * 3 / 4;
		ImageView ii = new ImageView(ctx);
		RelativeLayout.LayoutParams iiParams = new RelativeLayout.LayoutParams(diameter * 3 / 4, diameter * 3 / 4);
		ii.setLayoutParams(iiParams);
		ii.setPadding(pad, pad, pad, pad);
		b1i.addView(ii);
		LauncherHelper.loadTileIcon(ctx, ii, myTile.getPackageName());
		b1.setOnClickListener(new AppIconListener());
		b1.setOnLongClickListener(new AppIconListener());
		return b1;
	}

	/**
	 * Builds a bottom-aligned bar with a themed outline: a square icon of side height at the left,
	 * then the label starting at x = height. For width 675 and height 180 the icon padding is 37,
	 * the label is 337 - 16 = 321 wide, and its text size is 675/12 = 56.
	 */
	private RelativeLayout createMoreAppsButton(Context ctx, int width, int height) {
		final RelativeLayout moreAppsLayout = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(width, height);
		moreAppsLayout.setLayoutParams(p);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		GradientDrawable mal = new GradientDrawable();
		mal.setColor(Color.TRANSPARENT);
		mal.setStroke(Launcher.unitSize / 4, Color.parseColor(("#" + Launcher.themeColor)));
		moreAppsLayout.setBackgroundDrawable(mal);
		// This local iconPadding is width/18 and pads the icon only. The text below uses
		// Launcher.unitSize.
		int iconPadding = width / 18;
		ImageView appsIcon = new ImageView(ctx);
		RelativeLayout.LayoutParams appsIconParams = new RelativeLayout.LayoutParams(height, height);
		appsIcon.setLayoutParams(appsIconParams);
		appsIcon.setBackgroundColor(Color.parseColor("#4D" + Launcher.themeColor));
		appsIcon.setImageResource(R.drawable.moreapps);
		appsIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		moreAppsLayout.addView(appsIcon);
		appsIcon.setOnClickListener(new MoreAppsClickListener(this, ctx));
		TextView appsText = new TextView(ctx);
		RelativeLayout.LayoutParams appsTextParams = new RelativeLayout.LayoutParams(
				width / 2 - Launcher.unitSize * 2, height);
		appsText.setLayoutParams(appsTextParams);
		appsText.setX(height);
		appsText.setPadding(Launcher.unitSize / 2, 0, 0, 0);
		appsText.setText(ctx.getResources().getString(R.string.application));
		appsText.setTextColor(Color.WHITE);
		appsText.setEllipsize(TextUtils.TruncateAt.END);
		appsText.setMaxLines(1);
		appsText.setGravity(Gravity.CENTER_VERTICAL);
		LauncherHelper.setTextSizeAndTypeface(appsText, width / 12, Launcher.typeface, Typeface.NORMAL);
		moreAppsLayout.addView(appsText);
		appsText.setOnClickListener(new AppsLabelClickListener(this, ctx));
		return moreAppsLayout;
	}

	/**
	 * Counts from start to end over 1300 ms after a 100 ms delay; AnimationUpdateListener receives
	 * each step with percTxt. Each call creates and starts its own animator.
	 */
	public static void animateText(final Context ctx, int start, int end, TextView percTxt) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.setStartDelay(100);
		animator.setDuration(1300);
		animator.addUpdateListener(new AnimationUpdateListener(percTxt, ctx));
		animator.start();
	}

	/**
	 * angle is passed straight to ChargingGaugeView; the gauge size is fixed from screenWidth
	 * rather than taken from the panel it goes into.
	 */
	public static RelativeLayout createBatteryGauge(Context ctx, float angle) {
		final RelativeLayout gauge = new ChargingGaugeView(ctx, Launcher.themeColor, angle);
		// The height is half the width plus unitSize, which is enough for a half-circle gauge
		// with room for its stroke. For example, a width of 675 gives 337 plus unitSize.
		RelativeLayout.LayoutParams ls = new RelativeLayout.LayoutParams(Launcher.screenWidth * 5 / 8, Launcher.screenWidth * 5 / 8 / 2 + Launcher.unitSize);
		gauge.setLayoutParams(ls);
		gauge.setBackgroundColor(Color.TRANSPARENT);
		return gauge;
	}

	public static RelativeLayout createBatteryPanel(Context ctx, int width, int height, int y) {
		batteryPanel = new RelativeLayout(ctx);
		RelativeLayout.LayoutParams finalLayoutParams = new RelativeLayout.LayoutParams(width, height);
		batteryPanel.setLayoutParams(finalLayoutParams);
		finalLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		batteryPanel.setBackgroundColor(Color.TRANSPARENT);
		batteryPanel.setY(y);
		// Because this method is static, the listener is given only the context, not the fragment.
		batteryPanel.setOnClickListener(new BatteryClickListener(ctx));

		// Battery percentage scaled onto the 180-degree gauge.
		float c = LauncherHelper.getBatteryLevel(ctx);
		// A level of 50 becomes 90 and a level of 100 becomes 180.
		c *= 1.8F;
		// Index 0 keeps the gauge behind the battery icon added next.
		batteryPanel.addView(createBatteryGauge(ctx, c), 0);

		batteryIcon = new ImageView(ctx);
		RelativeLayout.LayoutParams batteryIconParams = new RelativeLayout.LayoutParams(height / 4, width / 7);
		batteryIcon.setLayoutParams(batteryIconParams);
		batteryIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		batteryIcon.setY(height / 4 / 2);
		// The icon is chosen once from the plugged-in state at build time.
		boolean isCharging = LauncherHelper.isPluggedIn(ctx);
		if (isCharging) {
			batteryIcon.setImageResource(R.drawable.battery_new);
		} else {
			batteryIcon.setImageResource(R.drawable.battery_white);
		}
		// The battery drawable is turned a quarter turn. Its layout box (height/4 wide, width/7 tall)
		// is sized before rotation, and the icon's top sits an eighth of height from the panel's
		// top.
		batteryIcon.setRotation(90);
		batteryPanel.addView(batteryIcon);
		return batteryPanel;
	}

}
