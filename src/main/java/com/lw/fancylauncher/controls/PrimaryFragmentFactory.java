/*
 * Dialer page as a support fragment. onCreate reads the argument, and onCreateView loads the
 * screen width, preferences and theme colour into fields before calling the build methods that
 * depend on them. Every part is placed by an absolute setY offset rather than by layout rules, so
 * the offsets must stay in step. The number field is static so that the separate key, backspace
 * and clear listeners can edit it, and key taps call back into vibrateOnPress and preferences.
 */
package com.lw.fancylauncher.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.TrapezoidFrameView;
import com.lw.fancylauncher.customviews.ZigzagIconView;

/**
 * Builds the dialer page entirely in code: title, number field, backspace button, keypad and call
 * button. Every size comes from the screen width, Launcher.contentHeight and Launcher.unitSize.
 */
public class PrimaryFragmentFactory extends Fragment {
	Bundle savedState;
	/**
	 * Set in onCreateView. DigitClickListener reads the vibration switch from it on every key tap.
	 */
	SharedPreferences preferences;
	int value, screenWidth;
	Context hostContext;
	/**
	 * Because this is static, one field is shared by all instances. Each buildInputRow call
	 * replaces it, and every listener edits whichever field was built last.
	 */
	public static EditText numberField;
	/**
	 * Holds six hex digits without a leading '#'. The title adds the '#' itself, while the
	 * trapezoid and zigzag views receive the value unchanged.
	 */
	String themeHex;

	/**
	 * Stores val in the fragment's arguments, which the framework keeps when it recreates the
	 * fragment; onCreate reads it back.
	 */
	public static PrimaryFragmentFactory newInstance(final int val) {
		final PrimaryFragmentFactory fragment = new PrimaryFragmentFactory();

		final Bundle args = new Bundle();
		args.putInt("val", val);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Builds the number row as a trapezoid frame one tenth of contentHeight tall, lowered by one
	 * twelfth. With contentHeight 1200, the row spans y 100 to 220.
	 */
	private RelativeLayout buildInputRow(final Context context) {
		final RelativeLayout view = new TrapezoidFrameView(context, this.themeHex);

		view.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.contentHeight / 10));

		view.setBackgroundColor(Color.TRANSPARENT);

		view.setY(Launcher.contentHeight / 12);
		view.setGravity(Gravity.CENTER_VERTICAL);

		PrimaryFragmentFactory.numberField = new EditText(context);

		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Launcher.contentHeight / 10);
		PrimaryFragmentFactory.numberField.setLayoutParams(params);

		params.setMargins(0, 0, 0, 0);

		PrimaryFragmentFactory.numberField.setText("");
		PrimaryFragmentFactory.numberField.setMaxLines(1);
		PrimaryFragmentFactory.numberField.setEllipsize(TruncateAt.END);
		PrimaryFragmentFactory.numberField.setClickable(true);
		// Disabled, so the field accepts no typing or focus of its own; its text changes only
		// through the keypad, backspace and clear handlers.
		PrimaryFragmentFactory.numberField.setEnabled(false);
		PrimaryFragmentFactory.numberField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		PrimaryFragmentFactory.numberField.setCursorVisible(true);
		PrimaryFragmentFactory.numberField.setTextColor(Color.WHITE);
		PrimaryFragmentFactory.numberField.setGravity(Gravity.CENTER);

		PrimaryFragmentFactory.numberField.setBackgroundColor(Color.TRANSPARENT);

		LauncherHelper.setTextSizeAndTypeface(PrimaryFragmentFactory.numberField, this.screenWidth / 12,
				Launcher.typeface, Typeface.NORMAL);

		view.addView(PrimaryFragmentFactory.numberField);

		PrimaryFragmentFactory.numberField.setOnFocusChangeListener(new NoOpFocusChangeListener(this));

		return view;
	}

	/**
	 * Gives a 100 ms buzz for a key press. DigitClickListener calls it before the digit is
	 * appended.
	 */
	final void vibrateOnPress() {
		try {
			final Vibrator vibrator = (Vibrator) this.hostContext.getSystemService(Context.VIBRATOR_SERVICE);

			vibrator.vibrate(100);
		}

		catch (final Exception e) {
			// Any failure, such as a null vibrator service or a refused permission, is printed and
			// swallowed so the caller still appends the digit.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the backspace key: a trapezoid a quarter of the screen wide and contentHeight/11
	 * tall, centred horizontally, holding a narrower icon that carries both listeners.
	 */
	public RelativeLayout buildBackspaceButton(final Context context) {
		final RelativeLayout view = new TrapezoidFrameView(context, this.themeHex);

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				this.screenWidth / 4, Launcher.contentHeight / 11);
		view.setLayoutParams(params);

		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		view.setBackgroundColor(Color.TRANSPARENT);

		// Places the key just above the keypad. With contentHeight 1200 and unitSize 20, the top
		// is 450 - 120 - 70 = 260, and its 109 px height ends at 369, before the keypad starts at
		// 380.
		view.setY((3 * Launcher.contentHeight / 8) - Launcher.contentHeight / 10
				- ((7 * Launcher.unitSize) / 2));

		// Equal inset on all sides, with an extra unitSize/4 on the right.
		final int portraitButtonNegativePadding = Launcher.unitSize / 2;

		final ImageView imageView = new ImageView(context);

		final RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
				this.screenWidth / 6, Launcher.contentHeight / 11);
		imageView.setLayoutParams(imageViewParams);

		imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		imageView.setPadding(
				portraitButtonNegativePadding,
				portraitButtonNegativePadding,
				Launcher.unitSize / 4 + portraitButtonNegativePadding,
				portraitButtonNegativePadding);
		imageView.setImageResource(R.drawable.cancle_image_icon);

		view.addView(imageView);

		// Both listeners are on the icon rather than the frame, so only the icon area responds: a
		// tap deletes one character and a long press clears the field.
		imageView.setOnClickListener(new BackspaceClickListener(this));

		imageView.setOnLongClickListener(new ClearLongClickListener(this));

		return view;
	}

	/**
	 * Runs after onCreate. It sets hostContext, screenWidth, preferences and themeHex first,
	 * because every build method below reads them.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		this.hostContext = container != null ? container.getContext() : null;

		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		this.screenWidth = displayMetrics.widthPixels;
		// The same preferences file holds THEME_COLOR and the IS_BUTTON_VIB switch that
		// DigitClickListener reads.
		this.preferences = this.hostContext.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
		this.themeHex = preferences.getString("THEME_COLOR", "00FF00");

		final RelativeLayout mainLayout = new RelativeLayout(this.hostContext);

		mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth, Launcher.contentHeight));

		TextView labelTextView = new TextView(this.hostContext);

		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, this.screenWidth / 9);
		labelTextView.setLayoutParams(labelParams);

		labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		labelTextView.setPadding(0, Launcher.unitSize, 0, 0);
		labelTextView.setY(Launcher.unitSize);

		labelTextView.setText(this.hostContext.getResources().getString(R.string.dialer));
		labelTextView.setTextColor(Color.parseColor("#" + this.themeHex));
		labelTextView.setGravity(Gravity.CENTER);
		labelTextView.setEllipsize(TruncateAt.END);
		labelTextView.setMaxLines(1);

		labelTextView.setBackgroundColor(Color.TRANSPARENT);

		LauncherHelper.setTextSizeAndTypeface(labelTextView, this.screenWidth / 14, Launcher.typeface,
				Typeface.NORMAL);

		mainLayout.addView(labelTextView);

		mainLayout.addView(buildInputRow(this.hostContext));

		mainLayout.addView(buildBackspaceButton(this.hostContext));

		// The keypad is 3/4 of the screen width plus two units wide and half of contentHeight
		// tall, with its top at 3/8 contentHeight minus 3.5 units. With 1080, 1200 and 20, that is
		// 850 by 600 at y 380, ending at 980.
		mainLayout.addView(buildKeypad(this.hostContext, this.screenWidth * 3 / 4 + (2 * Launcher.unitSize),
				Launcher.contentHeight / 2, (3 * Launcher.contentHeight / 8) - ((7 * Launcher.unitSize) / 2),
				Launcher.unitSize, this.themeHex));

		mainLayout.addView(buildCallButton(this.hostContext));

		return mainLayout;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		this.savedState = savedInstanceState;

		super.onCreate(savedInstanceState);

		// Without arguments, value falls back to 1.
		this.value = this.getArguments() != null ? this.getArguments().getInt("val") : 1;
	}

	/**
	 * Builds the call button: a trapezoid the same size as the backspace key, turned upside down,
	 * with the whole frame clickable.
	 */
	private RelativeLayout buildCallButton(final Context context) {
		final RelativeLayout view = new TrapezoidFrameView(context, this.themeHex);

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				this.screenWidth / 4, Launcher.contentHeight / 11);
		view.setLayoutParams(params);

		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// With contentHeight 1200 and unitSize 20, the top is 1200 - 109 - 110 = 981, just below
		// the keypad's bottom edge at 980.
		view.setY(Launcher.contentHeight - (Launcher.contentHeight / 11) - ((11 * Launcher.unitSize) / 2));

		// Turning the frame 180 degrees inverts its shape; the icon is turned back by -180 below
		// so it shows upright.
		view.setRotation(180);

		view.setBackgroundColor(Color.TRANSPARENT);

		final int phoneIconNegativePadding = (3 * Launcher.unitSize) / 2;

		final ImageView imageView = new ImageView(context);

		final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				this.screenWidth / 4, Launcher.contentHeight / 11);
		imageView.setLayoutParams(params2);

		imageView.setPadding(phoneIconNegativePadding, phoneIconNegativePadding,
				phoneIconNegativePadding, phoneIconNegativePadding);

		imageView.setBackgroundColor(Color.TRANSPARENT);

		imageView.setImageResource(R.drawable.phone);
		imageView.setRotation(-180);

		view.addView(imageView);

		view.setOnClickListener(new CallClickListener(this , context));

		return view;
	}

	/**
	 * Lays out twelve keys at absolute x/y positions inside a ZigzagIconView built with colorHex,
	 * in four rows of keypadHeight/4. keypadPadding narrows the outer keys and sets their label
	 * insets.
	 */
	private RelativeLayout buildKeypad(final Context context, final int keypadWidth, final int keypadHeight,
			final int topOffset, final int keypadPadding, final String colorHex) {
		final RelativeLayout mainLayout = new ZigzagIconView(context, colorHex);

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				keypadWidth, keypadHeight);
		mainLayout.setLayoutParams(params);

		params.addRule(RelativeLayout.CENTER_HORIZONTAL);

		mainLayout.setY(topOffset);

		mainLayout.setBackgroundColor(Color.TRANSPARENT);

		// Four rows of three keys: 1-3, 4-6, 7-9, then *, 0, #.
		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - keypadPadding, keypadHeight / 4,
				keypadWidth / 10 / 4, 0, this.screenWidth / 16, 0, (keypadPadding / 6), "1"));

		// Middle-column keys are keypadWidth/5 + 2 paddings wide and centred at width/2 -
		// keyWidth/2. With 850 and 20, that is 210 px wide at x 320.
		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 5) + (2 * keypadPadding),
				keypadHeight / 4, (keypadWidth / 2) - (((keypadWidth / 5) + (2 * keypadPadding)) / 2), 0,
				this.screenWidth / 16, 0, 0, "2"));

		// The right key mirrors the left one at width - inset - keyWidth, here 850 - 21 - 263 =
		// 566, which leaves 21 px on each side.
		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - keypadPadding, keypadHeight / 4,
				keypadWidth - ((keypadWidth / 10) / 4) - ((keypadWidth / 3) - keypadPadding), 0,
				this.screenWidth / 16, keypadPadding / 6, 0, "3"));

		// Each lower row moves the outer keys inward, with insets of 21, 42, 63 and 85 px for rows
		// one to four in the 850-wide example.
		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - keypadPadding, keypadHeight / 4,
				(keypadWidth / 10) / 2, keypadHeight / 4, this.screenWidth / 16, 0, keypadPadding / 2, "4"));

		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 5) + (2 * keypadPadding),
				keypadHeight / 4, (keypadWidth / 2) - (((keypadWidth / 5) + (2 * keypadPadding)) / 2),
				keypadHeight / 4, this.screenWidth / 16, 0, 0, "5"));

		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - keypadPadding, keypadHeight / 4,
				keypadWidth - (keypadWidth / 10 / 2) - ((keypadWidth / 3) - keypadPadding),
				keypadHeight / 4, this.screenWidth / 16, keypadPadding / 2, 0, "6"));

		// Row three's outer keys lose two paddings (243 px in the example) and row four's lose
		// three (223 px).
		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - (2 * keypadPadding),
				keypadHeight / 4, keypadWidth / 10 * 3 / 4, keypadHeight / 2, this.screenWidth / 16, 0,
				(3 * keypadPadding) / 4, "7"));

		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 5) + (2 * keypadPadding),
				keypadHeight / 4, (keypadWidth / 2) - (((keypadWidth / 5) + (2 * keypadPadding)) / 2),
				keypadHeight / 2, this.screenWidth / 16, 0, 0, "8"));

		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - (2 * keypadPadding),
				keypadHeight / 4, keypadWidth - (keypadWidth / 10 * 3 / 4)
						- ((keypadWidth / 3) - (2 * keypadPadding)), keypadHeight / 2,
				this.screenWidth / 16, (3 * keypadPadding) / 4, 0, "9"));

		// '*' uses text size screenWidth/8 and '#' uses screenWidth/10, against screenWidth/16 for
		// every other key.
		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - (3 * keypadPadding),
				keypadHeight / 4, keypadWidth / 10, 3 * keypadHeight / 4, this.screenWidth / 8, 0,
				keypadPadding, "*"));

		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 5) + (2 * keypadPadding),
				keypadHeight / 4, (keypadWidth / 2) - (((keypadWidth / 5) + (2 * keypadPadding)) / 2),
				3 * keypadHeight / 4, this.screenWidth / 16, 0, 0, "0"));

		mainLayout.addView(buildKey(this.hostContext, (keypadWidth / 3) - (3 * keypadPadding),
				keypadHeight / 4, keypadWidth - (keypadWidth / 10)
						- ((keypadWidth / 3) - (3 * keypadPadding)), 3 * keypadHeight / 4,
				this.screenWidth / 10, keypadPadding, 0, "#"));

		return mainLayout;
	}

	/**
	 * Builds one key as a RelativeLayout of the given size at (xOffset, yOffset) within the
	 * keypad, filled by a centred white label.
	 */
	private RelativeLayout buildKey(final Context context, final int keyWidth, final int keyHeight,
			final int xOffset, final int yOffset, final int labelTextSize, final int labelPadLeft,
			final int labelPadRight, final String value) {
		final RelativeLayout mainLayout = new RelativeLayout(context);

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				keyWidth, keyHeight);
		mainLayout.setLayoutParams(params);

		mainLayout.setX(xOffset);
		mainLayout.setY(yOffset);

		final TextView labelTextView = new TextView(this.hostContext);

		final LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		labelTextView.setLayoutParams(labelParams);

		// Only horizontal padding is set. The outer keys pad their inner side, which pushes the
		// centred label toward the keypad's edge.
		labelTextView.setPadding(labelPadLeft, 0, labelPadRight, 0);

		labelTextView.setText(value);

		labelTextView.setTextColor(Color.WHITE);
		labelTextView.setGravity(Gravity.CENTER);

		labelTextView.setBackgroundColor(Color.TRANSPARENT);

		LauncherHelper.setTextSizeAndTypeface(labelTextView, labelTextSize, Launcher.typeface,
				Typeface.NORMAL);

		mainLayout.addView(labelTextView);

		// The listener is on the label, which fills the key, so the whole key takes taps; value is
		// also the text that gets appended.
		labelTextView.setOnClickListener(new DigitClickListener(this, value));

		return mainLayout;
	}
}
