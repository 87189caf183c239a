/*
 * Builds, in code, the city search panel shown inside the app panel. It holds a square themed
 * frame with a title, a bordered one-line text field, two red feedback lines, a Clear/Check button
 * row and a hidden Yes/No confirmation row. Every size and position is derived from the passed
 * width. Key views go into static fields and are wired to listeners: CityInputWatcher on the
 * field, SearchCityListener on Check, ClearErrorListener on Clear, SaveCityListener on Yes and
 * ResetSearchListener on No. Each call replaces the statics, so they only reach the most recently
 * built panel.
 */
package com.lw.fancylauncher.weatheractivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.ChevronFrameView;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

class CitySearchViewBuilder {

	static String lastQuery;
	/**
	 * These are reassigned on every build. clearButton starts hidden and checkButton starts
	 * visible.
	 */
	static public ChevronFrameView clearButton, checkButton;
	static RelativeLayout confirmPanel;
	static EditText cityEditText;
	static TextView detailView, messageView;

	static RelativeLayout buildCitySearchView(Context context, int width, String themeColor,
	                                          Typeface typeface, SharedPreferences preferences) {

		// Traced for width 800: margin is 20, the usable width is 680 after six margins,
		// canvasPadding is 85, and refHeight is (340 + 85) / 7 = 60 by integer division. Every
		// step truncates.
		int margin = width / 40;
		width = (width - (margin * 6));
		int canvasPadding = width / 8;
		int refHeight = ((width / 2) + canvasPadding) / 7;

		RelativeLayout resultPanel = new RelativeLayout(context);
		RelativeLayout.LayoutParams resultParams = new RelativeLayout.LayoutParams(width, -2);
		resultPanel.setLayoutParams(resultParams);

		RelativeLayout contentPanel = new TwinPanelIconView(context, themeColor);
		// The frame is square, width by width (680 by 680 in the example), while the outer panel
		// wraps its height.
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(width, width);
		contentPanel.setLayoutParams(contentParams);
		contentPanel.setBackgroundColor(Color.TRANSPARENT);
		resultPanel.addView(contentPanel);

		TextView changeCityView = new TextView(context);
		RelativeLayout.LayoutParams changeCityParams =
				new RelativeLayout.LayoutParams((width * 3) / 4, margin * 5);
		changeCityView.setLayoutParams(changeCityParams);
		changeCityParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		changeCityView.setText(context.getResources().getString(R.string.changeCity));
		changeCityView.setGravity(Gravity.CENTER);
		changeCityView.setTextColor(Color.WHITE);
		changeCityView.setEllipsize(TextUtils.TruncateAt.END);
		changeCityView.setMaxLines(1);
		changeCityView.setPadding(0, margin / 6, 0, 0);
		LauncherHelper.setTextSizeAndTypeface(changeCityView, width / 12, typeface, Typeface.NORMAL);

		contentPanel.addView(changeCityView);

		RelativeLayout editPanel = new RelativeLayout(context);
		RelativeLayout.LayoutParams editPanelParams =
				new RelativeLayout.LayoutParams((width * 3) / 4, (refHeight * 3) / 2);
		editPanel.setLayoutParams(editPanelParams);
		editPanelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The field box is three quarters of the width and 1.5 refHeight tall, placed at width/3
		// minus two margins. In the example that is 510 by 90 at y 186.
		editPanel.setY((width / 3) - (margin * 2));
		contentPanel.addView(editPanel);

		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(Color.TRANSPARENT);
		// themeColor must be a hex color without the leading '#', or Color.parseColor throws
		// IllegalArgumentException.
		drawable.setStroke(margin / 5, Color.parseColor("#" + themeColor));
		drawable.setCornerRadius(25f);
		editPanel.setBackgroundDrawable(drawable);

		cityEditText = new EditText(context);
		RelativeLayout.LayoutParams cityEditParams =
				new RelativeLayout.LayoutParams(-1, -1);
		cityEditParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		cityEditText.setLayoutParams(cityEditParams);
		cityEditText.setBackgroundColor(Color.TRANSPARENT);
		cityEditText.setHint(context.getResources().getString(R.string.search));
		cityEditText.setHintTextColor(Color.GRAY);
		cityEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		cityEditText.setEllipsize(TextUtils.TruncateAt.END);
		// Caps input at 50 characters. Setting this array replaces any filters the field had
		// before.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(50);
		cityEditText.setFilters(FilterArray);
		cityEditText.setMaxLines(1);
		cityEditText.setTextColor(Color.WHITE);
		cityEditText.setGravity(Gravity.CENTER);
		editPanel.addView(cityEditText);

		LauncherHelper.setTextSizeAndTypeface(cityEditText, width / 20, typeface, Typeface.NORMAL);

		RelativeLayout feedbackPanel = new RelativeLayout(context);
		feedbackPanel.setLayoutParams(new RelativeLayout.LayoutParams(width, refHeight));
		feedbackPanel.setGravity(Gravity.CENTER);
		// The message line sits half a margin above the frame's middle, at y 330 in the example.
		// The detail line sits one refHeight lower, at 390.
		feedbackPanel.setY((width / 2) - (margin / 2));
		contentPanel.addView(feedbackPanel);

		messageView = new TextView(context);
		RelativeLayout.LayoutParams feedbackBoxParams =
				new RelativeLayout.LayoutParams(-2, -1);
		feedbackBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageView.setLayoutParams(feedbackBoxParams);
		// messageView starts empty. detailView is given no text here.
		messageView.setText("");
		messageView.setTextColor(Color.RED);
		messageView.setGravity(Gravity.CENTER);
		messageView.setEllipsize(TextUtils.TruncateAt.END);
		messageView.setMaxLines(1);
		feedbackPanel.addView(messageView);

		LauncherHelper.setTextSizeAndTypeface(messageView, width / 24, typeface, Typeface.NORMAL);

		RelativeLayout detailPanel = new RelativeLayout(context);
		detailPanel.setLayoutParams(new RelativeLayout.LayoutParams(width, refHeight));
		detailPanel.setGravity(Gravity.CENTER);
		detailPanel.setY(((width / 2) + refHeight) - (margin / 2));
		contentPanel.addView(detailPanel);

		detailView = new TextView(context);
		RelativeLayout.LayoutParams detailBoxParams = new RelativeLayout.LayoutParams(-1, -1);
		detailBoxParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		detailView.setLayoutParams(detailBoxParams);
		detailView.setTextColor(Color.RED);
		detailView.setGravity(Gravity.CENTER);
		detailView.setEllipsize(TextUtils.TruncateAt.END);
		detailView.setMaxLines(1);
		detailPanel.addView(detailView);

		LauncherHelper.setTextSizeAndTypeface(detailView, width / 24, typeface, Typeface.NORMAL);

		RelativeLayout buttonPanel = new RelativeLayout(context);
		RelativeLayout.LayoutParams buttonPanelParam = new RelativeLayout.LayoutParams(-1, refHeight);
		buttonPanel.setLayoutParams(buttonPanelParam);
		buttonPanel.setGravity(Gravity.CENTER);
		// The button row spans the full width at three quarters of the frame height: y 510 for a
		// width of 680, refHeight tall.
		buttonPanel.setY((float) ((width * 3) / 4));
		contentPanel.addView(buttonPanel);

		clearButton = new ChevronFrameView(context, themeColor);
		RelativeLayout.LayoutParams clearButtonParam
				= new RelativeLayout.LayoutParams((width / 3), -1);
		clearButton.setLayoutParams(clearButtonParam);
		clearButton.setBackgroundColor(Color.TRANSPARENT);
		clearButton.setGravity(Gravity.CENTER);
		// Only Check shows at first. Nothing in this method makes Clear visible.
		clearButton.setVisibility(View.GONE);
		buttonPanel.addView(clearButton);

		TextView clearText = new TextView(context);
		clearText.setLayoutParams(new RelativeLayout.LayoutParams(width / 4, -1));
		clearText.setText(context.getResources().getString(R.string.clear));
		clearText.setTextColor(Color.WHITE);
		clearText.setGravity(Gravity.CENTER);
		clearText.setEllipsize(TextUtils.TruncateAt.END);
		clearText.setMaxLines(1);
		clearText.setPadding(margin / 4, 0, margin / 4, 0);
		clearButton.addView(clearText);

		LauncherHelper.setTextSizeAndTypeface(clearText, width / 20, typeface, Typeface.NORMAL);

		checkButton = new ChevronFrameView(context, themeColor);
		RelativeLayout.LayoutParams checkButtonParam
				= new RelativeLayout.LayoutParams((width / 3), -1);
		checkButton.setLayoutParams(checkButtonParam);
		checkButton.setBackgroundColor(Color.TRANSPARENT);
		checkButton.setGravity(Gravity.CENTER);
		buttonPanel.addView(checkButton);

		TextView checkText = new TextView(context);
		checkText.setLayoutParams(new RelativeLayout.LayoutParams(width / 4, -1));
		checkText.setText(context.getResources().getString(R.string.checkCity));
		checkText.setTextColor(Color.WHITE);
		checkText.setGravity(Gravity.CENTER);
		checkText.setEllipsize(TextUtils.TruncateAt.END);
		checkText.setMaxLines(1);
		checkText.setPadding(margin / 4, 0, margin / 4, 0);
		checkButton.addView(checkText);

		LauncherHelper.setTextSizeAndTypeface(checkText, width / 20, typeface, Typeface.NORMAL);

		confirmPanel = new RelativeLayout(context);
		// The confirmation row is three quarters of the width less 1.5 margins: 510 - 30 = 480 in
		// the example. Its x is 340 - 240 - 10 = 90, which centers it and then shifts it half a
		// margin left. Its y is 515, a quarter margin below the button row, so the two rows
		// overlap when it is shown.
		RelativeLayout.LayoutParams confirmParams
				= new RelativeLayout.LayoutParams(
						((width * 3) / 4) - ((margin * 3) / 2), refHeight);
		confirmPanel.setLayoutParams(confirmParams);
		confirmPanel.setX((width / 2) - ((((width * 3) / 4) - ((margin * 3) / 2)) / 2) - (margin / 2));
		confirmPanel.setY((float) ((width * 3) / 4) + (margin / 4));
		// Starts hidden, and nothing in this method shows it.
		confirmPanel.setVisibility(View.GONE);
		contentPanel.addView(confirmPanel);

		RelativeLayout yesButton = new ChevronFrameView(context, themeColor);
		yesButton.setLayoutParams(new RelativeLayout.LayoutParams(
				((((width * 3) / 4) - ((margin * 3) / 2)) * 4) / 10, -1));
		// Yes starts 1.25 margins in, which is 25 in the example.
		yesButton.setX(margin + (margin / 4));
		yesButton.setBackgroundColor(Color.TRANSPARENT);
		yesButton.setGravity(Gravity.CENTER);
		confirmPanel.addView(yesButton);

		TextView yesText = new TextView(context);
		RelativeLayout.LayoutParams yesParams = new RelativeLayout.LayoutParams(
				((((width * 3) / 4) - ((margin * 3) / 2)) * 4) / 10, -1);
		yesText.setLayoutParams(yesParams);
		yesText.setText(context.getResources().getString(R.string.yes));
		yesText.setTextColor(Color.WHITE);
		yesText.setEllipsize(TextUtils.TruncateAt.END);
		yesText.setMaxLines(1);
		yesText.setPadding(margin * 3 / 2, 0, margin * 3 / 2, 0);
		yesText.setGravity(Gravity.CENTER);
		LauncherHelper.setTextSizeAndTypeface(yesText, width / 18, typeface, Typeface.NORMAL);
		yesButton.addView(yesText);

		// Click listeners go on the text views, not on the chevron frames around them.
		yesText.setOnClickListener(new SaveCityListener(preferences));

		RelativeLayout noButton = new ChevronFrameView(context, themeColor);
		noButton.setLayoutParams(new RelativeLayout.LayoutParams(
				((((width * 3) / 4) - ((margin * 3) / 2)) * 4) / 10, -1));
		noButton.setBackgroundColor(Color.TRANSPARENT);
		// Right-aligns No by placing it at the row width minus the button width: 480 - 192 = 288.
		// The division applies to the whole product.
		noButton.setX((((width * 3) / 4) - ((margin * 3) / 2))
				- ((((width * 3) / 4) - ((margin * 3) / 2)) * 4) / 10);
		noButton.setGravity(Gravity.CENTER);
		confirmPanel.addView(noButton);

		TextView noText = new TextView(context);
		// noText reuses yesText's LayoutParams object, so one size object drives both views.
		noText.setLayoutParams(yesParams);
		noText.setText(context.getResources().getString(R.string.no));
		noText.setTextColor(Color.WHITE);
		noText.setGravity(Gravity.CENTER);
		noText.setEllipsize(TextUtils.TruncateAt.END);
		noText.setMaxLines(1);
		noText.setPadding(margin * 3 / 2, 0, margin * 3 / 2, 0);
		LauncherHelper.setTextSizeAndTypeface(noText, width / 18, typeface, Typeface.NORMAL);
		noButton.addView(noText);

		noText.setOnClickListener(new ResetSearchListener());

		checkText.setOnClickListener(new SearchCityListener(context));

		clearText.setOnClickListener(new ClearErrorListener());

		cityEditText.addTextChangedListener(new CityInputWatcher());

		return resultPanel;
	}
}
