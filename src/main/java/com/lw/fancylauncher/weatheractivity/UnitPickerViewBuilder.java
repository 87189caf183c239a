/*
 * Builds the temperature unit picker: a themed frame holding a title and a RadioGroup with Celsius
 * and Fahrenheit buttons. Each button's starting state comes from the stored unit. Each button has
 * its own checked listener, and those listeners write the choice into selectedUnit and
 * preferences. Sizes are derived from the passed width.
 */
package com.lw.fancylauncher.weatheractivity;

import static com.lw.fancylauncher.AppState.tempUnitKey;
import static com.lw.fancylauncher.weatheractivity.WeatherActivity.preferences;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

class UnitPickerViewBuilder {

	/**
	 * Holds the last chosen unit, "C" or "F". Only the two checked listeners write it; this
	 * builder does not.
	 */
	static String selectedUnit;

	static RelativeLayout buildUnitPicker(Context context, int width, String themeColor,
	                                      Typeface typeface) {

		// Traced for width 800: margin is 20, the usable width is 680 and refHeight is 544, so the
		// frame is 680 by 544.
		int margin = width / 40;
		width = (width - (margin * 6));
		int refHeight = (width * 4) / 5;

		RelativeLayout resultPanel = new RelativeLayout(context);
		RelativeLayout.LayoutParams resultParams = new RelativeLayout.LayoutParams(width, -2);
		resultPanel.setLayoutParams(resultParams);

		RelativeLayout contentPanel = new TwinPanelIconView(context, themeColor);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(width, refHeight);
		contentPanel.setLayoutParams(contentParams);
		contentPanel.setBackgroundColor(Color.TRANSPARENT);
		resultPanel.addView(contentPanel);

		TextView changeUnitView = new TextView(context);
		RelativeLayout.LayoutParams changeUnitParams =
				new RelativeLayout.LayoutParams((width * 3) / 4, margin * 5);
		changeUnitView.setLayoutParams(changeUnitParams);
		changeUnitParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		changeUnitView.setText(context.getResources().getString(R.string.changeUnit));
		changeUnitView.setGravity(Gravity.CENTER);
		changeUnitView.setTextColor(Color.WHITE);
		changeUnitView.setEllipsize(TextUtils.TruncateAt.END);
		changeUnitView.setMaxLines(1);
		changeUnitView.setPadding(0, margin / 6, 0, 0);
		LauncherHelper.setTextSizeAndTypeface(changeUnitView, width / 12, typeface, Typeface.NORMAL);

		contentPanel.addView(changeUnitView);

		RadioGroup unitGroup = new RadioGroup(context);
		// The group is five eighths of the width by half of refHeight: 425 by 272, at x 100 and y
		// 204 - 10 = 194 in the example.
		unitGroup.setLayoutParams(new RadioGroup.LayoutParams((width * 5) / 8, refHeight / 2));
		unitGroup.setX(margin * 5);
		unitGroup.setY((refHeight * 3) / 8 - (margin / 2));
		contentPanel.addView(unitGroup);

		RadioButton celsiusButton = new RadioButton(context);
		celsiusButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
		// setButtonTintList needs API 21, so older devices keep the default button color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			celsiusButton.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
		}
		// A missing key reads as "c", and case is ignored. So "c" or "C" checks Celsius, and any
		// other stored value checks Fahrenheit.
		if (preferences.getString(tempUnitKey, "c").toLowerCase().equals("c")) {
			// The checked state is set before the listener is attached, so building the picker
			// triggers no save or refresh.
			celsiusButton.setChecked(true);
		} else {
			celsiusButton.setChecked(false);
		}
		celsiusButton.setText(context.getResources().getString(R.string.celsius));
		celsiusButton.setTextColor(Color.WHITE);
		celsiusButton.setEllipsize(TextUtils.TruncateAt.END);
		celsiusButton.setMaxLines(1);
		LauncherHelper.setTextSizeAndTypeface(celsiusButton, width / 17, typeface, Typeface.NORMAL);
		unitGroup.addView(celsiusButton);

		celsiusButton.setOnCheckedChangeListener(new CelsiusCheckedListener(context));

		RadioButton fahrenBtn = new RadioButton(context);
		RadioGroup.LayoutParams fahrenParams = new RadioGroup.LayoutParams(-1, -2);
		// The gap above Fahrenheit is refHeight/6 minus one margin: 90 - 20 = 70 in the example.
		fahrenParams.setMargins(0, (refHeight / 6) - margin, 0, 0);
		fahrenBtn.setLayoutParams(fahrenParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			fahrenBtn.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
		}
		if (preferences.getString(tempUnitKey, "c").toLowerCase().equals("c")) {
			fahrenBtn.setChecked(false);
		} else {
			fahrenBtn.setChecked(true);
		}
		fahrenBtn.setText(context.getResources().getString(R.string.fahrenheit));
		fahrenBtn.setTextColor(Color.WHITE);
		fahrenBtn.setEllipsize(TextUtils.TruncateAt.END);
		fahrenBtn.setMaxLines(1);
		LauncherHelper.setTextSizeAndTypeface(fahrenBtn, width / 17, typeface, Typeface.NORMAL);
		unitGroup.addView(fahrenBtn);

		// Inside the RadioGroup, checking one button unchecks the other. Each switch therefore
		// runs both listeners, and both map their state to the same unit.
		fahrenBtn.setOnCheckedChangeListener(new FahrenheitCheckedListener(context));

		return resultPanel;
	}
}
