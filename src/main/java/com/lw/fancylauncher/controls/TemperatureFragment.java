/*
 * Builds a launcher page that shows weather data as a ring of custom-drawn views around the screen
 * centre, and fills those views from shared preferences. onCreateView creates a root
 * RelativeLayout and adds a thermometer dial, a rotating compass ring, two quarter-arc dials
 * carrying six day labels with a range each, two corner circles, header lines and min/max rows. It
 * then calls updateTemperatureText to put text into them. Every view the text step touches is held
 * in a static field, so the static update method works on whichever views the latest onCreateView
 * built. onResume reruns the update when a preference flag says the weather data changed, and
 * clears that flag.
 */
package com.lw.fancylauncher.controls;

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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.customviews.AppIcon3;
import com.lw.fancylauncher.customviews.ArcSymbolView;
import com.lw.fancylauncher.customviews.ChevronView;
import com.lw.fancylauncher.customviews.QuarterArcView;
import com.lw.fancylauncher.customviews.SlashView;
import com.lw.fancylauncher.customviews.ThermometerView;
import com.lw.fancylauncher.customviews.compass.CompassView;
import com.lw.fancylauncher.customviews.compass.SpinnerView;

/**
 * Fragment whose views are all stored in static fields, so only one set of its views is reachable
 * at a time.
 */
public class TemperatureFragment extends Fragment {
  /**
   * Reads the unit, city, condition and three temperatures from Launcher.prefs, falling back to
   * AppState defaults, and writes them into the static views. Any unit other than "C" (compared
   * ignoring case) is shown after passing each number through celsiusToFahrenheit, so stored
   * values are taken as Celsius. It must run after onCreateView has built the views, because only
   * rootLayout is checked for null before the text views are used.
   */
  public static void updateTemperatureText() {
    String tempUnit = Launcher.prefs.getString(AppState.tempUnitKey,
                                               AppState.defaultUnit);
    String tempCity = Launcher.prefs.getString(AppState.tempCityKey,
                                               AppState.defaultCity);
    String tempCondition = Launcher.prefs.getString(AppState.tempConditionKey,
                                                    AppState.defaultCondition);
    int tempCurrent = Launcher.prefs.getInt(AppState.tempCurrentKey,
                                            AppState.defaultTempCurrent);
    int tempMin = Launcher.prefs.getInt(AppState.tempMinKey,
                                        AppState.defaultTempMin);
    int tempMax = Launcher.prefs.getInt(AppState.tempMaxKey,
                                        AppState.defaultTempMax);

    // Child 0 of rootLayout is the centre dial, because onCreateView inserts it at index 0 after
    // the side bars. Removing it and re-adding at index 0 swaps in a fresh ThermometerView,
    // reassigning centerDial, with the same size and y that onCreateView uses. It stays first in
    // drawing order, so later children draw over it. If anything else were ever inserted at index
    // 0, that view would be the one removed here.
    if(rootLayout != null && rootLayout.getChildAt(0) != null) {
      rootLayout.removeViewAt(0);
      rootLayout
          .addView(buildCenterDial(Launcher.appContext, Launcher.screenWidth / 2, Launcher.screenWidth / 2,
                                   Launcher.contentHeight / 2 - Launcher.screenWidth / 2 / 2, Launcher.themeColor), 0);
    }
    // The subtitle gets the city and the title gets the condition; buildHeaderViews places the
    // title row above the subtitle row.
    subtitle.setText(tempCity);
    title.setText(tempCondition);

    // Day indices 0 to 5 follow the build order of the arc labels: inner dial at 195, 225 and 255
    // degrees, then outer dial at 75, 45 and 15 degrees.
    label0.setText(LauncherHelper.getDayName(0));
    label1.setText(LauncherHelper.getDayName(1));
    label2.setText(LauncherHelper.getDayName(2));
    label3.setText(LauncherHelper.getDayName(3));
    label4.setText(LauncherHelper.getDayName(4));
    label5.setText(LauncherHelper.getDayName(5));

    // The unit string is appended as stored, so a stored "c" also takes this branch and, for a
    // current value of 20, shows "20°c".
    if("C".equalsIgnoreCase(tempUnit)) {
      centerValue.setText(tempCurrent + "°" + tempUnit);
      // The number shown in the centre circle is also saved under tempNumKey as a string, so that
      // preference holds the value in the unit just displayed (converted in the other branch).
      Launcher.prefs.edit().putString(AppState.tempNumKey, "" + tempCurrent).apply();
      minValue.setText(tempMin + "°" + tempUnit);
      maxValue.setText(tempMax + "°" + tempUnit);
      // Each label calls subtractRandomOffset and addRandomOffset afresh on tempCurrent, so the
      // six ranges are computed independently rather than sharing one pair of values; the text
      // takes the form "low-high°unit".
      range0.setText(LauncherHelper.subtractRandomOffset(tempCurrent) + "-" + LauncherHelper.addRandomOffset(tempCurrent) + "°" + tempUnit);
      range1.setText(LauncherHelper.subtractRandomOffset(tempCurrent) + "-" + LauncherHelper.addRandomOffset(tempCurrent) + "°" + tempUnit);
      range2.setText(LauncherHelper.subtractRandomOffset(tempCurrent) + "-" + LauncherHelper.addRandomOffset(tempCurrent) + "°" + tempUnit);
      range3.setText(LauncherHelper.subtractRandomOffset(tempCurrent) + "-" + LauncherHelper.addRandomOffset(tempCurrent) + "°" + tempUnit);
      range4.setText(LauncherHelper.subtractRandomOffset(tempCurrent) + "-" + LauncherHelper.addRandomOffset(tempCurrent) + "°" + tempUnit);
      range5.setText(LauncherHelper.subtractRandomOffset(tempCurrent) + "-" + LauncherHelper.addRandomOffset(tempCurrent) + "°" + tempUnit);
    } else {
      // Here tempCurrent, tempMin and tempMax are each converted before display, but the unit text
      // is still the stored string.
      centerValue.setText(LauncherHelper.celsiusToFahrenheit(tempCurrent) + "°" + tempUnit);
      Launcher.prefs.edit().putString(AppState.tempNumKey, "" + LauncherHelper.celsiusToFahrenheit(tempCurrent)).apply();
      minValue.setText(LauncherHelper.celsiusToFahrenheit(tempMin) + "°" + tempUnit);
      maxValue.setText(LauncherHelper.celsiusToFahrenheit(tempMax) + "°" + tempUnit);
      // The offset helpers are applied to the stored value first and their results are then
      // converted, so the offsets work on the stored scale.
      range0.setText(LauncherHelper.celsiusToFahrenheit(LauncherHelper.subtractRandomOffset(tempCurrent)) + "-" +
                     LauncherHelper.celsiusToFahrenheit(LauncherHelper.addRandomOffset(tempCurrent)) + "°" + tempUnit);
      range1.setText(LauncherHelper.celsiusToFahrenheit(LauncherHelper.subtractRandomOffset(tempCurrent)) + "-" +
                     LauncherHelper.celsiusToFahrenheit(LauncherHelper.addRandomOffset(tempCurrent)) + "°" + tempUnit);
      range2.setText(LauncherHelper.celsiusToFahrenheit(LauncherHelper.subtractRandomOffset(tempCurrent)) + "-" +
                     LauncherHelper.celsiusToFahrenheit(LauncherHelper.addRandomOffset(tempCurrent)) + "°" + tempUnit);
      range3.setText(LauncherHelper.celsiusToFahrenheit(LauncherHelper.subtractRandomOffset(tempCurrent)) + "-" +
                     LauncherHelper.celsiusToFahrenheit(LauncherHelper.addRandomOffset(tempCurrent)) + "°" + tempUnit);
      range4.setText(LauncherHelper.celsiusToFahrenheit(LauncherHelper.subtractRandomOffset(tempCurrent)) + "-" +
                     LauncherHelper.celsiusToFahrenheit(LauncherHelper.addRandomOffset(tempCurrent)) + "°" + tempUnit);
      range5.setText(LauncherHelper.celsiusToFahrenheit(LauncherHelper.subtractRandomOffset(tempCurrent)) + "-" +
                     LauncherHelper.celsiusToFahrenheit(LauncherHelper.addRandomOffset(tempCurrent)) + "°" + tempUnit);
    }
  }

  /**
   * Fragment factory: the int goes into the arguments Bundle under "val", which the fragment keeps
   * across re-creation, and onCreate reads it back into startValue.
   */
  public static TemperatureFragment newInstance(int val) {
    TemperatureFragment temperatureFragment = new TemperatureFragment();
    Bundle args = new Bundle();
    args.putInt("val", val);
    temperatureFragment.setArguments(args);
    return temperatureFragment;
  }

  /**
   * Static so that updateTemperatureText can rebuild the dial without a fragment instance; each
   * call also overwrites the static centerDial. The wrapper is centred horizontally by a layout
   * rule and placed vertically by setY. With onCreateView's arguments and screenWidth 1080,
   * contentHeight 1800, width and height are 540 and y is 900 - 270 = 630, so the dial's centre
   * sits at (540, 900), the screen centre. Its click listener is created without a fragment
   * reference, unlike the other listeners here.
   */
  public static RelativeLayout buildCenterDial(Context context, int width, int height, int y, String color) {
    RelativeLayout centerDialLayout = new RelativeLayout(Launcher.appContext);
    RelativeLayout.LayoutParams centerDialLayoutLP = new RelativeLayout.LayoutParams(width, height);
    centerDialLayout.setLayoutParams(centerDialLayoutLP);
    // The rule is added to the params object already set on the view, and it takes effect because
    // layout has not run yet.
    centerDialLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    centerDialLayout.setY(y);
    centerDial = new ThermometerView(context, color);
    RelativeLayout.LayoutParams centerDialLP = new RelativeLayout.LayoutParams(width, height);
    centerDial.setLayoutParams(centerDialLP);
    centerDial.setBackgroundColor(Color.TRANSPARENT);
    centerDialLayout.addView(centerDial);
    centerDial.setOnClickListener(new WeatherShortcutClickListener());
    return centerDialLayout;
  }

  /**
   * Creates the upper-left quarter dial and puts three day labels and three range texts on two
   * concentric arcs around its bottom-right corner. Each point comes from polar coordinates, x =
   * centre + cos(angle) * radius and y = centre + sin(angle) * radius, with y growing downward, so
   * 195 to 255 degrees sweeps from just above leftward toward straight up. Each view is shifted
   * back by half a label size so its centre lands near the point, and rotated by (angle - 270)
   * degrees so its text follows the arc tangent.
   */
  private RelativeLayout buildInnerDial(Context context, int width, int height, int x, int y, String color) {
    innerDial = new ArcSymbolView(context, color);
    RelativeLayout.LayoutParams innerDialLP = new RelativeLayout.LayoutParams(width, height);
    innerDial.setLayoutParams(innerDialLP);
    innerDial.setX(x);
    innerDial.setY(y);
    innerDial.setBackgroundColor(Color.TRANSPARENT);

    // Worked example with screenWidth 1080 and unitSize 20, so width 520: bandEnd 520 - 30 = 490,
    // offset 260 + 43 = 303, bandWidth 187. Integer arithmetic then gives rangeRadius 124 + 303 =
    // 427 and labelRadius 303 + 62 = 365, putting ranges on the outer arc and day names on the
    // inner one. labelWidth is 195 and labelHeight 93; halfLabelWidth is 97, not 97.5, because the
    // division happens on ints before the float assignment.
    int bandEnd = width - Launcher.unitSize * 3 / 2;
    int offset = width / 2 + width / 12;
    int bandWidth = bandEnd - offset;
    // the arc is centred on the bottom-right corner of the dial
    double centerX = width;
    double centerY = height;
    double rangeRadius = bandWidth * 2 / 3 + offset;
    double labelRadius = offset + bandWidth / 3;
    int labelWidth = width * 3 / 8;
    int labelHeight = bandWidth / 2;
    float halfLabelWidth = labelWidth / 2;
    float halfLabelHeight = labelHeight / 2;

    // 195 degrees
    double angle0 = 3.4033920413889422;
    // The angle is in radians (195 degrees is 13π/12). With the example numbers range0's point is
    // about (108, 410) and label0's about (167, 426) inside the 520-pixel dial.
    double range0X = centerX + Math.cos(angle0) * rangeRadius;
    double range0Y = centerY + Math.sin(angle0) * rangeRadius;
    double label0X = centerX + Math.cos(angle0) * labelRadius;
    double label0Y = centerY + Math.sin(angle0) * labelRadius;

    range0 = new TextView(context);
    RelativeLayout.LayoutParams range0LP =
        new RelativeLayout.LayoutParams(labelWidth + Launcher.unitSize / 2, labelHeight);
    range0.setLayoutParams(range0LP);
    // Range views are unitSize / 2 wider than labels but are shifted by the label's half width.
    // Their centre therefore sits about unitSize / 4 to the right of the arc point.
    range0.setX((float) range0X - halfLabelWidth);
    range0.setY((float) range0Y - halfLabelHeight);
    range0.setGravity(Gravity.CENTER);
    range0.setTextColor(Color.WHITE);
    range0.setEllipsize(TextUtils.TruncateAt.END);
    range0.setMaxLines(1);
    // -75 is 195 - 270, turning the text so it runs along the arc at this point instead of
    // horizontally.
    range0.setRotation(-75f);
    LauncherHelper.setTextSizeAndTypeface(range0, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    innerDial.addView(range0);
    // Each day label and range text gets its own listener object constructed with this fragment,
    // and the listener class differs from view to view.
    range0.setOnClickListener(new LaunchWeatherClickListener(this));

    label0 = new TextView(context);
    RelativeLayout.LayoutParams label0LP = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
    label0.setLayoutParams(label0LP);
    label0.setX((float) label0X - halfLabelWidth);
    label0.setY((float) label0Y - halfLabelHeight);
    // Bottom gravity plus a bottom padding of unitSize / 2 lifts the day name off its box's lower
    // edge; unlike label1 and label2, label0 has no side padding.
    label0.setPadding(0, 0, 0, Launcher.unitSize / 2);
    label0.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    label0.setTextColor(Color.WHITE);
    label0.setEllipsize(TextUtils.TruncateAt.END);
    label0.setMaxLines(1);
    label0.setRotation(-75f);
    LauncherHelper.setTextSizeAndTypeface(label0, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    innerDial.addView(label0);
    label0.setOnClickListener(new OpenWeatherClickListener(this));

    // 225 degrees
    double angle1 = 3.9269908169872414;
    // At 225 degrees cos and sin are both about -0.707, so in the example range1's point is near
    // (218, 218) and label1's near (262, 262), on the dial's diagonal.
    double range1X = centerX + Math.cos(angle1) * rangeRadius;
    double range1Y = centerY + Math.sin(angle1) * rangeRadius;
    double label1X = centerX + Math.cos(angle1) * labelRadius;
    double label1Y = centerY + Math.sin(angle1) * labelRadius;

    range1 = new TextView(context);
    LinearLayout.LayoutParams range1LP =
        new LinearLayout.LayoutParams(labelWidth + Launcher.unitSize / 2, labelHeight);
    range1.setLayoutParams(range1LP);
    range1.setX((float) range1X - halfLabelWidth);
    range1.setY((float) range1Y - halfLabelHeight);
    range1.setGravity(Gravity.CENTER);
    range1.setTextColor(Color.WHITE);
    range1.setEllipsize(TextUtils.TruncateAt.END);
    range1.setMaxLines(1);
    // -45 is 225 - 270, keeping the text tangent to the arc.
    range1.setRotation(-45f);
    LauncherHelper.setTextSizeAndTypeface(range1, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    innerDial.addView(range1);
    range1.setOnClickListener(new OpenWeatherScreenListener(this));

    label1 = new TextView(context);
    LinearLayout.LayoutParams label1LP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
    label1.setLayoutParams(label1LP);
    label1.setX((float) label1X - halfLabelWidth);
    label1.setY((float) label1Y - halfLabelHeight);
    label1.setPadding(Launcher.unitSize / 4, 0, Launcher.unitSize / 4, Launcher.unitSize / 2);
    label1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    label1.setTextColor(Color.WHITE);
    label1.setEllipsize(TextUtils.TruncateAt.END);
    label1.setMaxLines(1);
    label1.setRotation(-45f);
    LauncherHelper.setTextSizeAndTypeface(label1, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    innerDial.addView(label1);
    label1.setOnClickListener(new OuterLabel3ClickListener(this));

    // 255 degrees
    double angle2 = 4.4505895925855405;
    // At 255 degrees the point mirrors range0's across the diagonal: about (410, 108) in the
    // example.
    double range2X = centerX + Math.cos(angle2) * rangeRadius;
    double range2Y = centerY + Math.sin(angle2) * rangeRadius;
    double label2X = centerX + Math.cos(angle2) * labelRadius;
    double label2Y = centerY + Math.sin(angle2) * labelRadius;

    range2 = new TextView(context);
    // range2's width is labelWidth alone, so after the shift by halfLabelWidth its centre falls on
    // the arc point rather than about unitSize / 4 to its right as with range0 and range1.
    LinearLayout.LayoutParams range2LP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
    range2.setLayoutParams(range2LP);
    range2.setX((float) range2X - halfLabelWidth);
    range2.setY((float) range2Y - halfLabelHeight);
    range2.setGravity(Gravity.CENTER);
    range2.setTextColor(Color.WHITE);
    range2.setEllipsize(TextUtils.TruncateAt.END);
    range2.setMaxLines(1);
    range2.setRotation(-15f);
    LauncherHelper.setTextSizeAndTypeface(range2, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    innerDial.addView(range2);
    range2.setOnClickListener(new ShowWeatherClickListener(this));

    label2 = new TextView(context);
    LinearLayout.LayoutParams label2LP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
    label2.setLayoutParams(label2LP);
    label2.setX((float) label2X - halfLabelWidth);
    label2.setY((float) label2Y - halfLabelHeight);
    label2.setPadding(Launcher.unitSize / 4, 0, Launcher.unitSize / 4, Launcher.unitSize / 2);
    label2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    label2.setTextColor(Color.WHITE);
    label2.setEllipsize(TextUtils.TruncateAt.END);
    label2.setMaxLines(1);
    label2.setRotation(-15f);
    LauncherHelper.setTextSizeAndTypeface(label2, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    innerDial.addView(label2);
    label2.setOnClickListener(new StartWeatherClickListener(this));
    // The returned ArcSymbolView is also kept in the static innerDial field.
    return innerDial;
  }

  /**
   * Stacks a SpinnerView and a CompassView of equal size in a horizontally centred layout and
   * starts an endless rotation on the compass only. With onCreateView's arguments and screenWidth
   * 1080, unitSize 20, contentHeight 1800, the size is 385 and y is 900 - 192 = 708, so the ring
   * is centred on the screen centre like the thermometer dial.
   */
  private RelativeLayout buildRingLayout(Context context, int width, int height, int y, String color) {
    RelativeLayout ringLayout = new RelativeLayout(context);
    RelativeLayout.LayoutParams ringLayoutLP = new RelativeLayout.LayoutParams(width, height);
    ringLayout.setLayoutParams(ringLayoutLP);
    ringLayoutLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    ringLayout.setY(y);
    ringLayout.setBackgroundColor(Color.TRANSPARENT);
    ringLayout.setOnClickListener(new WeatherActivityClickListener(this));
    SpinnerView spinnerView = new SpinnerView(context, color);
    spinnerView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    spinnerView.setBackgroundColor(Color.TRANSPARENT);
    ringLayout.addView(spinnerView);
    CompassView compassView = new CompassView(context, color);
    compassView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    compassView.setBackgroundColor(Color.TRANSPARENT);
    ringLayout.addView(compassView);

    // This RotateAnimation constructor takes absolute pivot pixels, so width / 2 and height / 2
    // spin the compass about its own centre. At 20000 ms per turn with a linear interpolator it
    // turns a steady 18 degrees per second. The object is stored in the static
    // Launcher.rotateBackAnimation, replacing whatever that field held before.
    Launcher.rotateBackAnimation = new RotateAnimation(0f, 360f, width / 2, height / 2);
    Launcher.rotateBackAnimation.setInterpolator(new LinearInterpolator());
    Launcher.rotateBackAnimation.setRepeatCount(Animation.INFINITE);
    Launcher.rotateBackAnimation.setDuration(20000);
    compassView.startAnimation(Launcher.rotateBackAnimation);
    return ringLayout;
  }

  /**
   * Counterpart of buildInnerDial, with the same radii and label sizes for the same width, but the
   * arcs are centred on this dial's top-left corner, so the coordinates need no centre offset.
   * Angles of 75, 45 and 15 degrees point below-right because y grows downward, and each is
   * exactly 180 degrees from an inner angle (255, 225, 195). So label3, label4 and label5 are the
   * point reflections of label2, label1 and label0 through the shared centre. Rotations are (angle
   * - 90) degrees, again tangent to the arc.
   */
  private RelativeLayout buildOuterDial(Context context, int width, int height, int x, int y, String color) {
    outerDial = new QuarterArcView(context, color);
    RelativeLayout.LayoutParams outerDialLP = new RelativeLayout.LayoutParams(width, height);
    outerDial.setLayoutParams(outerDialLP);
    outerDial.setX(x);
    outerDial.setY(y);
    outerDial.setBackgroundColor(Color.TRANSPARENT);

    int bandEnd = width - Launcher.unitSize * 3 / 2;
    int offset = width / 2 + width / 12;
    int bandWidth = bandEnd - offset;
    // the arc is centred on the top-left corner of the dial
    double rangeRadius = bandWidth * 2 / 3 + offset;
    double labelRadius = offset + bandWidth / 3;
    int labelWidth = width * 3 / 8;
    int labelHeight = bandWidth / 2;
    float halfLabelWidth = labelWidth / 2;
    float halfLabelHeight = labelHeight / 2;

    // 75 degrees
    double angle3 = 1.3089969389957472;
    // With the example width 520, range3's point is near (110, 412) and label3's near (94, 353)
    // relative to the corner, almost straight below it.
    double range3X = Math.cos(angle3) * rangeRadius;
    double range3Y = Math.sin(angle3) * rangeRadius;
    double label3X = Math.cos(angle3) * labelRadius;
    double label3Y = Math.sin(angle3) * labelRadius;

    label3 = new TextView(context);
    RelativeLayout.LayoutParams label3LP = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
    label3.setLayoutParams(label3LP);
    label3.setX((float) label3X - halfLabelWidth);
    label3.setY((float) label3Y - halfLabelHeight);
    label3.setPadding(Launcher.unitSize / 4, 0, Launcher.unitSize / 4, Launcher.unitSize / 2);
    // Outer labels combine full centring with a bottom padding, so their text sits just above the
    // box centre, where the inner labels keep it against the bottom.
    label3.setGravity(Gravity.CENTER);
    label3.setTextColor(Color.WHITE);
    label3.setEllipsize(TextUtils.TruncateAt.END);
    label3.setMaxLines(1);
    label3.setRotation(-15f);
    LauncherHelper.setTextSizeAndTypeface(label3, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    outerDial.addView(label3);
    label3.setOnClickListener(new OuterLabel4ClickListener(this));

    range3 = new TextView(context);
    RelativeLayout.LayoutParams range3LP =
        new RelativeLayout.LayoutParams(Launcher.unitSize / 2 + labelWidth, labelHeight);
    range3.setLayoutParams(range3LP);
    range3.setX((float) range3X - halfLabelWidth);
    range3.setY((float) range3Y - halfLabelHeight);
    // A top padding of unitSize / 4 nudges the range text downward, further from the corner than
    // the box centre.
    range3.setPadding(0, Launcher.unitSize / 4, 0, 0);
    range3.setGravity(Gravity.CENTER);
    range3.setTextColor(Color.WHITE);
    range3.setEllipsize(TextUtils.TruncateAt.END);
    range3.setMaxLines(1);
    range3.setRotation(-15f);
    LauncherHelper.setTextSizeAndTypeface(range3, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    outerDial.addView(range3);
    range3.setOnClickListener(new OuterRange0ClickListener(this));

    // 45 degrees
    double angle4 = 0.7853981633974483;
    // At 45 degrees both factors are about 0.707, placing range4's point near (302, 302) and
    // label4's near (258, 258) from the corner.
    double range4X = Math.cos(angle4) * rangeRadius;
    double range4Y = Math.sin(angle4) * rangeRadius;
    double label4X = Math.cos(angle4) * labelRadius;
    double label4Y = Math.sin(angle4) * labelRadius;

    label4 = new TextView(context);
    LinearLayout.LayoutParams label4LP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
    label4.setLayoutParams(label4LP);
    label4.setX((float) label4X - halfLabelWidth);
    label4.setY((float) label4Y - halfLabelHeight);
    label4.setPadding(Launcher.unitSize / 4, 0, Launcher.unitSize / 4, Launcher.unitSize / 2);
    label4.setGravity(Gravity.CENTER);
    label4.setTextColor(Color.WHITE);
    label4.setEllipsize(TextUtils.TruncateAt.END);
    label4.setMaxLines(1);
    label4.setRotation(-45f);
    LauncherHelper.setTextSizeAndTypeface(label4, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    outerDial.addView(label4);
    label4.setOnClickListener(new WeatherClickListener(this));

    range4 = new TextView(context);
    LinearLayout.LayoutParams range4LP =
        new LinearLayout.LayoutParams(Launcher.unitSize / 2 + labelWidth, labelHeight);
    range4.setLayoutParams(range4LP);
    range4.setX((float) range4X - halfLabelWidth);
    range4.setY((float) range4Y - halfLabelHeight);
    range4.setPadding(0, Launcher.unitSize / 4, 0, 0);
    range4.setGravity(Gravity.CENTER);
    range4.setTextColor(Color.WHITE);
    range4.setEllipsize(TextUtils.TruncateAt.END);
    range4.setMaxLines(1);
    range4.setRotation(-45f);
    LauncherHelper.setTextSizeAndTypeface(range4, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    outerDial.addView(range4);
    range4.setOnClickListener(new WeatherDetailsClickListener(this));

    // 15 degrees
    double angle5 = 0.2617993877991494;
    // At 15 degrees the points lie just below horizontal: range5's near (412, 110) in the example.
    double range5X = Math.cos(angle5) * rangeRadius;
    double range5Y = Math.sin(angle5) * rangeRadius;
    double label5X = Math.cos(angle5) * labelRadius;
    double label5Y = Math.sin(angle5) * labelRadius;

    label5 = new TextView(context);
    RelativeLayout.LayoutParams label5LP = new RelativeLayout.LayoutParams(labelWidth, labelHeight);
    label5.setLayoutParams(label5LP);
    label5.setX((float) label5X - halfLabelWidth);
    label5.setY((float) label5Y - halfLabelHeight);
    label5.setPadding(Launcher.unitSize / 4, 0, Launcher.unitSize / 4, Launcher.unitSize / 2);
    label5.setGravity(Gravity.CENTER);
    label5.setTextColor(Color.WHITE);
    label5.setEllipsize(TextUtils.TruncateAt.END);
    label5.setMaxLines(1);
    label5.setRotation(-75f);
    LauncherHelper.setTextSizeAndTypeface(label5, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    outerDial.addView(label5);
    label5.setOnClickListener(new WeatherInfoClickListener(this));

    range5 = new TextView(context);
    RelativeLayout.LayoutParams range5LP =
        new RelativeLayout.LayoutParams(labelWidth + Launcher.unitSize / 2, labelHeight);
    range5.setLayoutParams(range5LP);
    range5.setX((float) range5X - halfLabelWidth);
    range5.setY((float) range5Y - halfLabelHeight);
    range5.setPadding(0, Launcher.unitSize / 4, 0, 0);
    range5.setGravity(Gravity.CENTER);
    range5.setTextColor(Color.WHITE);
    range5.setEllipsize(TextUtils.TruncateAt.END);
    range5.setMaxLines(1);
    range5.setRotation(-75f);
    LauncherHelper.setTextSizeAndTypeface(range5, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    outerDial.addView(range5);
    range5.setOnClickListener(new WeatherLaunchClickListener(this));

    // The returned view is also kept in the static outerDial field.
    return outerDial;
  }

  /**
   * Adds two full-width text rows at the top: the title at y = 3 * unitSize / 2 and the subtitle
   * one row height (contentHeight / 15) below it. With unitSize 20 and contentHeight 1800 the rows
   * span 30 to 150 and 150 to 270. updateTemperatureText fills in their text.
   */
  private void buildHeaderViews() {
    title = new TextView(Launcher.appContext);
    RelativeLayout.LayoutParams titleLP =
        new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.contentHeight / 15);
    title.setLayoutParams(titleLP);
    titleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    title.setY(3 * Launcher.unitSize / 2);
    title.setPadding(Launcher.unitSize / 2, 0, Launcher.unitSize / 2, 0);
    title.setTextColor(Color.WHITE);
    title.setEllipsize(TextUtils.TruncateAt.END);
    title.setMaxLines(1);
    title.setGravity(Gravity.CENTER);
    LauncherHelper.setTextSizeAndTypeface(title, Launcher.screenWidth / 20, Launcher.typeface, Typeface.NORMAL);
    rootLayout.addView(title);
    title.setOnClickListener(new WeatherLinkClickListener(this));

    subtitle = new TextView(Launcher.appContext);
    RelativeLayout.LayoutParams subtitleLP =
        new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.contentHeight / 15);
    subtitle.setLayoutParams(subtitleLP);
    subtitleLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
    subtitle.setY(3 * Launcher.unitSize / 2 + Launcher.contentHeight / 15);
    subtitle.setTextColor(Color.WHITE);
    subtitle.setEllipsize(TextUtils.TruncateAt.END);
    subtitle.setMaxLines(1);
    subtitle.setGravity(Gravity.CENTER);
    LauncherHelper.setTextSizeAndTypeface(subtitle, Launcher.screenWidth / 20, Launcher.typeface, Typeface.NORMAL);
    rootLayout.addView(subtitle);
    subtitle.setOnClickListener(new WeatherOpenClickListener(this));
  }

  /**
   * Adds two SlashView strips in the theme colour that join at the screen centre. The one named
   * leftLayout is placed right of the centre line and above the centre row; rightLayout sits left
   * of it and below.
   */
  private void buildSideBars() {
    // Both sizes reduce to about screenWidth / 4 + unitSize * 3 / 2. Example: screenWidth 1080,
    // unitSize 20, contentHeight 1800 gives 300 by 300. The left bar spans (540, 600) to (840,
    // 900) and the right bar (240, 900) to (540, 1200), meeting at the screen centre.
    int sideBarWidth = Launcher.screenWidth * 3 / 4 + Launcher.unitSize * 3 / 2 - Launcher.screenWidth / 2;
    // The height is written as contentHeight / 2 minus the top y used below, so the upper strip's
    // bottom edge always lands on the centre row, and the lower strip, placed sideBarHeight
    // further down, starts exactly there.
    int sideBarHeight = Launcher.contentHeight / 2 - (Launcher.contentHeight / 2 - Launcher.screenWidth / 4 - Launcher.unitSize * 3 / 2);
    RelativeLayout leftLayout = new SlashView(Launcher.appContext, Launcher.themeColor);
    leftLayout.setLayoutParams(new RelativeLayout.LayoutParams(sideBarWidth, sideBarHeight));
    leftLayout.setX(Launcher.screenWidth / 2);
    leftLayout.setY(Launcher.contentHeight / 2 - Launcher.screenWidth / 4 - Launcher.unitSize * 3 / 2);
    leftLayout.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(leftLayout);
    RelativeLayout rightLayout = new SlashView(Launcher.appContext, Launcher.themeColor);
    rightLayout.setLayoutParams(new RelativeLayout.LayoutParams(sideBarWidth, sideBarHeight));
    rightLayout.setX(Launcher.screenWidth / 2 - sideBarWidth);
    rightLayout.setY(
        Launcher.contentHeight / 2 - Launcher.screenWidth / 4 - Launcher.unitSize * 3 / 2 + sideBarHeight);
    rightLayout.setBackgroundColor(Color.TRANSPARENT);
    rootLayout.addView(rightLayout);
  }

  /**
   * Builds two bottom-aligned blocks that split the width in half: minimum on the left and maximum
   * on the right, the latter moved by setX. Each block is contentHeight / 11 tall, with a
   * ChevronView in its lower half and a centred horizontal row holding a fixed string resource
   * followed by the value text that updateTemperatureText fills. With contentHeight 1800 a block
   * is 163 tall and its chevron 81.
   */
  private void buildMinMaxRows() {
    // left
    RelativeLayout minBlock = new RelativeLayout(Launcher.appContext);
    RelativeLayout.LayoutParams minBlockLP =
        new RelativeLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.contentHeight / 11);
    minBlock.setLayoutParams(minBlockLP);
    minBlockLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    rootLayout.addView(minBlock);
    minBlock.setOnClickListener(new WeatherPageClickListener(this));

    ChevronView chevronView = new ChevronView(Launcher.appContext, Launcher.themeColor);
    RelativeLayout.LayoutParams chevronViewLP =
        new RelativeLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.contentHeight / 22);
    chevronView.setLayoutParams(chevronViewLP);
    chevronViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    chevronView.setBackgroundColor(Color.TRANSPARENT);
    minBlock.addView(chevronView);

    LinearLayout minBlockLabel = new LinearLayout(Launcher.appContext);
    LinearLayout.LayoutParams minBlockLabelLP =
        new LinearLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.contentHeight / 22);
    minBlockLabel.setLayoutParams(minBlockLabelLP);
    // A y of a quarter of the block height puts the row's top at 40 in the example.
    minBlockLabel.setY(Launcher.contentHeight / 11 / 4);
    minBlockLabel.setOrientation(LinearLayout.HORIZONTAL);
    minBlockLabel.setGravity(Gravity.CENTER);
    minBlockLabel.setBackgroundColor(Color.TRANSPARENT);
    minBlock.addView(minBlockLabel);
    TextView min = new TextView(Launcher.appContext);
    RelativeLayout.LayoutParams minLP =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Launcher.contentHeight / 22);
    min.setLayoutParams(minLP);
    min.setGravity(Gravity.BOTTOM);
    min.setText(Launcher.appContext.getResources().getString(R.string.min));
    min.setTextColor(Color.WHITE);
    min.setEllipsize(TextUtils.TruncateAt.END);
    min.setMaxLines(1);
    LauncherHelper.setTextSizeAndTypeface(min, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    minBlockLabel.addView(min);
    minValue = new TextView(Launcher.appContext);
    RelativeLayout.LayoutParams minValueLP =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Launcher.contentHeight / 22);
    minValue.setLayoutParams(minValueLP);
    // A left padding of unitSize / 4 separates the value from the fixed label before it, since the
    // row is centred as a whole.
    minValue.setPadding(Launcher.unitSize / 4, 0, 0, 0);
    minValue.setGravity(Gravity.BOTTOM);
    minValue.setTextColor(Color.WHITE);
    minValue.setEllipsize(TextUtils.TruncateAt.END);
    minValue.setMaxLines(1);
    LauncherHelper.setTextSizeAndTypeface(minValue, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    minBlockLabel.addView(minValue);

    // right
    RelativeLayout maxBlock = new RelativeLayout(Launcher.appContext);
    RelativeLayout.LayoutParams maxBlockLP =
        new RelativeLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.contentHeight / 11);
    maxBlock.setLayoutParams(maxBlockLP);
    maxBlockLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    maxBlock.setX(Launcher.screenWidth / 2);
    rootLayout.addView(maxBlock);
    maxBlock.setOnClickListener(new WeatherScreenClickListener(this));

    ChevronView chevronView2 = new ChevronView(Launcher.appContext, Launcher.themeColor);
    RelativeLayout.LayoutParams chevronViewLP2 =
        new RelativeLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.contentHeight / 22);
    chevronView2.setLayoutParams(chevronViewLP2);
    chevronViewLP2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    chevronView2.setBackgroundColor(Color.TRANSPARENT);
    maxBlock.addView(chevronView2);

    LinearLayout maxBlockLabel = new LinearLayout(Launcher.appContext);
    LinearLayout.LayoutParams maxBlockLabelLP =
        new LinearLayout.LayoutParams(Launcher.screenWidth / 2, Launcher.contentHeight / 22);
    maxBlockLabel.setLayoutParams(maxBlockLabelLP);
    maxBlockLabel.setY(Launcher.contentHeight / 11 / 4);
    maxBlockLabel.setOrientation(LinearLayout.HORIZONTAL);
    maxBlockLabel.setGravity(Gravity.CENTER);
    maxBlockLabel.setBackgroundColor(Color.TRANSPARENT);
    maxBlock.addView(maxBlockLabel);
    TextView max = new TextView(Launcher.appContext);
    RelativeLayout.LayoutParams maxLP =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Launcher.contentHeight / 22);
    max.setLayoutParams(maxLP);
    max.setGravity(Gravity.BOTTOM);
    max.setText(Launcher.appContext.getResources().getString(R.string.max));
    max.setTextColor(Color.WHITE);
    max.setEllipsize(TextUtils.TruncateAt.END);
    max.setMaxLines(1);
    LauncherHelper.setTextSizeAndTypeface(max, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    maxBlockLabel.addView(max);
    maxValue = new TextView(Launcher.appContext);
    RelativeLayout.LayoutParams maxValueLP =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Launcher.contentHeight / 22);
    maxValue.setLayoutParams(maxValueLP);
    maxValue.setGravity(Gravity.BOTTOM);
    maxValue.setPadding(Launcher.unitSize / 4, 0, 0, 0);
    maxValue.setTextColor(Color.WHITE);
    maxValue.setEllipsize(TextUtils.TruncateAt.END);
    maxValue.setMaxLines(1);
    LauncherHelper.setTextSizeAndTypeface(maxValue, Launcher.screenWidth / 23, Launcher.typeface, Typeface.NORMAL);
    maxBlockLabel.addView(maxValue);
  }

  /**
   * Adds two round badges, each a black disc of screenWidth / 8 behind an AppIcon3 of screenWidth
   * / 6 centred on the same point. The upper-right badge holds centerValue, the current
   * temperature; the lower-left one holds the refresh icon. spinAnimation is built here, but
   * nothing in this class starts it.
   */
  private void buildRefreshControl() {
    RelativeLayout leftCircleLayout = new RelativeLayout(Launcher.appContext);
    leftCircleLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 8, Launcher.screenWidth / 8));
    // Backing circle and foreground share one centre: x is offset by half of screenWidth / 8 and
    // half of screenWidth / 6 respectively. That centre is the top-right end of the left bar (840,
    // 600 in the example above). The right pair centres at (screenWidth / 4 - 2 * unitSize,
    // contentHeight / 2 + screenWidth / 4 + 2 * unitSize), just past the lower-left end of the
    // right bar.
    leftCircleLayout.setX(
        Launcher.screenWidth * 3 / 4 + Launcher.unitSize * 3 / 2 - Launcher.screenWidth / 16);
    leftCircleLayout.setY(Launcher.contentHeight / 2 - Launcher.screenWidth / 4 - Launcher.unitSize * 3 / 2 - Launcher.screenWidth / 16);
    rootLayout.addView(leftCircleLayout);
    GradientDrawable circle0 = new GradientDrawable();
    circle0.setColor(Color.BLACK);
    circle0.setShape(GradientDrawable.OVAL);
    // An OVAL GradientDrawable on a square layout gives a round black disc.
    leftCircleLayout.setBackgroundDrawable(circle0);
    AppIcon3 leftCircleFg = new AppIcon3(Launcher.appContext, Launcher.themeColor);
    leftCircleFg.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 6, Launcher.screenWidth / 6));
    leftCircleFg.setBackgroundColor(Color.TRANSPARENT);
    leftCircleFg.setX(Launcher.screenWidth * 3 / 4 + Launcher.unitSize * 3 / 2 - Launcher.screenWidth / 12);
    leftCircleFg.setY(Launcher.contentHeight / 2 - Launcher.screenWidth / 4 - Launcher.unitSize * 3 / 2 - Launcher.screenWidth / 12);
    rootLayout.addView(leftCircleFg);

    centerValue = new TextView(Launcher.appContext);
    // Width is the foreground circle's width minus unitSize on each side, keeping the number
    // inside the circle.
    RelativeLayout.LayoutParams currentLP = new RelativeLayout.LayoutParams(Launcher.screenWidth / 6 - Launcher.unitSize * 2, Launcher.screenWidth / 10);
    centerValue.setLayoutParams(currentLP);
    // With screenWidth 1080 and unitSize 20 the text box is 140 by 108, centred in the 180-pixel
    // circle by CENTER_IN_PARENT.
    currentLP.addRule(RelativeLayout.CENTER_IN_PARENT);
    centerValue.setPadding(Launcher.unitSize / 6, 0, Launcher.unitSize / 6, 0);
    centerValue.setTextColor(Color.WHITE);
    centerValue.setEllipsize(TextUtils.TruncateAt.END);
    centerValue.setMaxLines(1);
    centerValue.setGravity(Gravity.CENTER);
    LauncherHelper.setTextSizeAndTypeface(centerValue, Launcher.screenWidth / 20, Launcher.typeface, Typeface.NORMAL);
    leftCircleFg.addView(centerValue);
    centerValue.setOnClickListener(new WeatherViewClickListener(this));

    RelativeLayout rightCircleLayout = new RelativeLayout(Launcher.appContext);
    rightCircleLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 8, Launcher.screenWidth / 8));
    rightCircleLayout.setX(Launcher.screenWidth / 4 - Launcher.unitSize * 2 - Launcher.screenWidth / 16);
    rightCircleLayout.setY(
      Launcher.contentHeight / 2 + Launcher.screenWidth / 4 + Launcher.unitSize * 2 - Launcher.screenWidth / 16);
    rootLayout.addView(rightCircleLayout);
    GradientDrawable circle1 = new GradientDrawable();
    circle1.setColor(Color.BLACK);
    circle1.setShape(GradientDrawable.OVAL);
    rightCircleLayout.setBackgroundDrawable(circle1);
    AppIcon3 rightCircleFg = new AppIcon3(Launcher.appContext, Launcher.themeColor);
    rightCircleFg.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.screenWidth / 6, Launcher.screenWidth / 6));
    rightCircleFg.setBackgroundColor(Color.TRANSPARENT);
    rightCircleFg.setX(Launcher.screenWidth / 4 - Launcher.unitSize * 2 - Launcher.screenWidth / 12);
    rightCircleFg.setY(
      Launcher.contentHeight / 2 + Launcher.screenWidth / 4 + Launcher.unitSize * 2 - Launcher.screenWidth / 12);
    rootLayout.addView(rightCircleFg);
    // The gap pads the icon on all four sides: with unitSize 20 and screenWidth 1080 the image
    // draws in the middle 80 by 80 of the 180-pixel circle.
    int gap = Launcher.unitSize * 5 / 2;
    refreshIcon = new ImageView(Launcher.appContext);
    RelativeLayout.LayoutParams refreshIconLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    refreshIcon.setLayoutParams(refreshIconLP);
    refreshIcon.setImageResource(R.drawable.refresh_white);
    refreshIcon.setPadding(gap, gap, gap, gap);
    rightCircleFg.addView(refreshIcon);
    refreshIcon.setOnClickListener(new WeatherRefreshClickListener(this));

    // The pivot screenWidth / 12 is half of the screenWidth / 6 square used by rightCircleFg and
    // its MATCH_PARENT refreshIcon, so either spins about its centre. A repeat count of 1 plays
    // the 500 ms turn twice, giving two full turns in one second.
    spinAnimation = new RotateAnimation(0, 360, Launcher.screenWidth / 12, Launcher.screenWidth / 12);
    spinAnimation.setInterpolator(new LinearInterpolator());
    spinAnimation.setRepeatCount(1);
    spinAnimation.setDuration(500);
  }

  /**
   * Keeps the saved-state Bundle in savedState and reads the "val" argument from newInstance into
   * startValue, using 1 when the fragment has no arguments.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    savedState = savedInstanceState;
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    startValue = args != null ? args.getInt("val") : 1;
  }

  /**
   * On each resume it checks weatherChangedKey. If the flag is set, it is cleared with apply() and
   * the text is refreshed once, so later resumes without a new change skip the update.
   */
  @Override
  public void onResume() {
    super.onResume();
    boolean refreshed = Launcher.prefs.getBoolean(AppState.weatherChangedKey, false);
    if(refreshed) {
      Launcher.prefs.edit().putBoolean(AppState.weatherChangedKey, false).apply();
      updateTemperatureText();
    }
  }

  /**
   * Builds a fresh view tree on every call and stores it in the static rootLayout, so views from
   * earlier calls are no longer updated. The side bars are added first and the centre dial is then
   * inserted at index 0, where updateTemperatureText expects to find it. Every text view must
   * exist before the final updateTemperatureText call.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootLayout = new RelativeLayout(Launcher.appContext);
    // The root is screenWidth by contentHeight, and every setX and setY below is an absolute
    // position within it.
    RelativeLayout.LayoutParams rootLayout0LP =
        new RelativeLayout.LayoutParams(Launcher.screenWidth, Launcher.contentHeight);
    rootLayout.setLayoutParams(rootLayout0LP);
    rootLayout.setBackgroundColor(Color.TRANSPARENT);

    buildSideBars();
    // The same arguments appear in updateTemperatureText, so a rebuilt dial lands exactly where
    // this one does.
    rootLayout
        .addView(buildCenterDial(Launcher.appContext, Launcher.screenWidth / 2, Launcher.screenWidth / 2,
                      Launcher.contentHeight / 2 - Launcher.screenWidth / 2 / 2, Launcher.themeColor),
                 0);
    rootLayout
        .addView(buildRingLayout(Launcher.appContext, Launcher.screenWidth * 3 / 8 - Launcher.unitSize, Launcher.screenWidth * 3 / 8 - Launcher.unitSize,
                      Launcher.contentHeight / 2 - (Launcher.screenWidth * 3 / 8 - Launcher.unitSize) / 2, Launcher.themeColor));
    // x = unitSize and y = contentHeight / 2 - width put this dial's bottom-right corner
    // exactly on the screen centre (screenWidth / 2, contentHeight / 2). The outer dial below puts
    // its top-left corner there, so both arcs share one centre. Example: screenWidth 1080,
    // unitSize 20, contentHeight 1800 gives width 520, x 20, y 380, corner at (540, 900).
    rootLayout.addView(
        buildInnerDial(Launcher.appContext, Launcher.screenWidth / 2 - Launcher.unitSize, Launcher.screenWidth / 2 - Launcher.unitSize,
                       Launcher.screenWidth / 2 - (Launcher.screenWidth / 2 - Launcher.unitSize),
                       Launcher.contentHeight / 2 - (Launcher.screenWidth / 2 - Launcher.unitSize), Launcher.themeColor));
    // x = screenWidth / 2 and y = contentHeight / 2 put this dial's top-left corner on the screen
    // centre, the same point as the inner dial's bottom-right corner.
    rootLayout.addView(
        buildOuterDial(Launcher.appContext, Launcher.screenWidth / 2 - Launcher.unitSize, Launcher.screenWidth / 2 - Launcher.unitSize,
                       Launcher.screenWidth / 2, Launcher.contentHeight / 2, Launcher.themeColor));
    // These three helpers add straight to rootLayout, so they must run after it is created above.
    buildRefreshControl();
    buildHeaderViews();
    buildMinMaxRows();

    updateTemperatureText();

    return rootLayout;
  }

  Bundle savedState;
  /**
   * The "val" argument, or 1 when none was given.
   */
  int startValue;

  /**
   * Static view references written by the build methods and read by the static
   * updateTemperatureText; each onCreateView replaces them, so they point only at the latest
   * instance's views.
   */
  public static RelativeLayout rootLayout;
  /**
   * Built in buildRefreshControl; no code in this class starts it.
   */
  public static RotateAnimation spinAnimation;
  public static ThermometerView centerDial;
  public static ArcSymbolView innerDial;
  public static QuarterArcView outerDial;
  /**
   * Index i of range and label shows day i from getDayName; indices 0 to 2 live in innerDial and 3
   * to 5 in outerDial.
   */
  public static TextView range0, label0, range1, label1, range2, label2, range3, label3, range4, label4, range5, label5;
  public static TextView minValue, maxValue;
  public static TextView centerValue, title, subtitle;
  public static ImageView refreshIcon;
}
