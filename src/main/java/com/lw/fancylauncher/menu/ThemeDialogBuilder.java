/*
 * Builds the color picker panel for the launcher's secondary panel and writes the chosen color
 * back to preferences. buildColorPicker derives every size from the screen width and places a
 * title over a framed panel. Below the title it lays out three rows of four colored circles and a
 * more-colors button, attaching one click listener to each. The dialogType string drives both the
 * title and, through each listener, whether a pick updates the theme color or the status bar
 * color. The two setters write the hex string to SharedPreferences and recreate the activity, so
 * the new color is read on rebuild.
 */
package com.lw.fancylauncher.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.ChevronFrameView;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

/**
 * Static helpers only; the class holds no state between calls.
 */
class ThemeDialogBuilder {

    /**
     * Stores color under STATUS_BAR_COLOR and restarts the activity. apply() updates the in-memory
     * preferences at once and writes to disk in the background. The write therefore has to come
     * before recreate, and the recreated activity already sees the new value.
     */
    static void setStatusBarColor(SharedPreferences preferences, Activity activity, String color) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("STATUS_BAR_COLOR", color);
        editor.apply();
        activity.recreate();
    }

    /**
     * Follows the same flow as setStatusBarColor, but under the THEME_COLOR key.
     * PurpleColorListener and RedColorListener pass six hex digits with no '#'.
     */
    static void setThemeColor(SharedPreferences preferences, Activity activity, String color) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("THEME_COLOR", color);
        editor.apply();
        activity.recreate();
    }

    /**
     * Width is in pixels, and every size below scales from it; with width 1080, margin is 27 and
     * dialogWidth is 810. dialogType should be ColorsDialog or StatusBarDialog. Any other value
     * leaves the title blank, while the circles still get listeners.
     */
    static RelativeLayout buildColorPicker(final Context context, SharedPreferences preferences, Activity activity, int width, String themeColor, String dialogType, Typeface typeface) {
        int margin = width / 40;
        int dialogWidth = width * 3 / 4;

        // The root keeps the dialog width with wrap-content height and holds only infoPanel.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(relativeLayoutParams);

        // The framed background panel is a square of dialogWidth on each side. The title and the
        // color grid are added into it, not into the root.
        RelativeLayout infoPanel = new TwinPanelIconView(context, themeColor);
        infoPanel.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, dialogWidth));
        infoPanel.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(infoPanel);

        TextView title = new TextView(context);

        // The title box is three quarters of the panel plus one margin wide and 4.5 margins tall:
        // with width 1080, that is 607 + 27 = 634 by 121 pixels.
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(dialogWidth * 3 / 4 + margin, margin * 9 / 2);
        title.setLayoutParams(cardParams);
        // The rule is added to the params object already set on the title, so it still applies at
        // layout. Centering works because infoPanel is a RelativeLayout.
        cardParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        if (dialogType.equals("ColorsDialog"))
            title.setText(context.getResources().getString(R.string.themes));
        else if (dialogType.equals("StatusBarDialog"))
            title.setText(context.getResources().getString(R.string.changeStatusbarColor));

        title.setTextColor(Color.WHITE);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        title.setGravity(Gravity.CENTER);

        infoPanel.addView(title);

        int padding = margin / 2;
        title.setPadding(padding, 0, padding, 0);
        // The title text size scales with the panel: 810 / 13 = 62 for width 1080.
        LauncherHelper.setTextSizeAndTypeface(title, dialogWidth / 13, typeface, Typeface.NORMAL);

        // The grid container is a square the size of the panel. It stacks the three rows and the
        // button vertically.
        LinearLayout innerLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams3 = new RelativeLayout.LayoutParams(dialogWidth, dialogWidth);
        innerLayout.setLayoutParams(relativeLayoutParams3);
        innerLayout.setOrientation(LinearLayout.VERTICAL);
        infoPanel.addView(innerLayout);

        // This pushes the grid below the title: 810 / 4 - 27 * 3 / 2 = 202 - 40 = 162 for width
        // 1080, using integer division before the float conversion. It is set before layout, while
        // top is still 0, so it acts as a downward shift.
        float y1 = dialogWidth / 4 - margin * 3 / 2;
        innerLayout.setY(y1);

        // The formula fits six circle widths plus eight margins into the panel, although each row
        // holds four circles: (810 - 216) / 6 = 99 for width 1080.
        int colorChartMargin = margin, colorWidth = (dialogWidth - colorChartMargin * 8) / 6;

        LinearLayout firstRowColorsLayout = new LinearLayout(context);
        // Each row is the panel width less five margins on each side, and it is shifted right by
        // five margins: 540 wide at x 135 for width 1080. This one params object is shared by all
        // three rows, so editing it changes them all.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(dialogWidth - colorChartMargin * 5 * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, colorChartMargin, 0, 0);
        firstRowColorsLayout.setLayoutParams(linearLayoutParams);
        firstRowColorsLayout.setX(colorChartMargin*5);
        firstRowColorsLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.addView(firstRowColorsLayout);
        firstRowColorsLayout.setGravity(Gravity.CENTER);

        TextView colorFF5E3A = new TextView(context);
        // Each circle's box is colorWidth plus a quarter margin, 99 + 6 = 105 pixels, with
        // colorWidth / 9 = 11 on every side. Four circles therefore need 4 * 127 = 508 of the
        // 540-pixel row. linearLayoutParams2 is shared by all twelve circles.
        int radiusColorCircleBackground = colorWidth + margin / 4;
        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(radiusColorCircleBackground,
                radiusColorCircleBackground);
        linearLayoutParams2.setMargins(colorWidth / 9, colorWidth / 9, colorWidth / 9, colorWidth / 9);
        colorFF5E3A.setLayoutParams(linearLayoutParams2);

        // An oval drawable on a square view draws the circle; a stroke width of 0 means no
        // outline.
        GradientDrawable cardViewBackgroundColor = new GradientDrawable();
        cardViewBackgroundColor.setShape(GradientDrawable.OVAL);
        cardViewBackgroundColor.setColor(Color.parseColor("#FF5E3A"));
        cardViewBackgroundColor.setStroke(0, Color.WHITE);
        colorFF5E3A.setBackgroundDrawable(cardViewBackgroundColor);
        firstRowColorsLayout.addView(colorFF5E3A);

        TextView colorFFCD02 = new TextView(context);
        colorFFCD02.setLayoutParams(linearLayoutParams2);
        colorFFCD02.setTextColor(Color.WHITE);

        GradientDrawable cardViewBackgroundColor2 = new GradientDrawable();
        cardViewBackgroundColor2.setShape(GradientDrawable.OVAL);
        cardViewBackgroundColor2.setColor(Color.parseColor("#FFCD02"));
        cardViewBackgroundColor2.setStroke(0, Color.WHITE);
        colorFFCD02.setBackgroundDrawable(cardViewBackgroundColor2);
        firstRowColorsLayout.addView(colorFFCD02);

        TextView color0BD318 = new TextView(context);
        color0BD318.setLayoutParams(linearLayoutParams2);
        color0BD318.setTextColor(Color.WHITE);

        GradientDrawable cardViewBackgroundColor3 = new GradientDrawable();
        cardViewBackgroundColor3.setShape(GradientDrawable.OVAL);
        cardViewBackgroundColor3.setColor(Color.parseColor("#0BD318"));
        cardViewBackgroundColor3.setStroke(0, Color.WHITE);
        color0BD318.setBackgroundDrawable(cardViewBackgroundColor3);
        firstRowColorsLayout.addView(color0BD318);

        TextView color87CEFA = new TextView(context);
        color87CEFA.setLayoutParams(linearLayoutParams2);
        color87CEFA.setTextColor(Color.WHITE);

        GradientDrawable cardViewBackgroundColor4 = new GradientDrawable();
        cardViewBackgroundColor4.setShape(GradientDrawable.OVAL);
        cardViewBackgroundColor4.setColor(Color.parseColor("#87cefa"));
        cardViewBackgroundColor4.setStroke(0, Color.WHITE);
        color87CEFA.setBackgroundDrawable(cardViewBackgroundColor4);
        firstRowColorsLayout.addView(color87CEFA);

        // secondRowColorsLayout
        LinearLayout secondRowColorsLayout = new LinearLayout(context);
        // The second and third rows reuse the first row's params, x shift and centering, so the
        // three rows line up as one grid.
        secondRowColorsLayout.setLayoutParams(linearLayoutParams);
        secondRowColorsLayout.setX(colorChartMargin*5);
        secondRowColorsLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.addView(secondRowColorsLayout);
        secondRowColorsLayout.setGravity(Gravity.CENTER);

        TextView color5856D6 = new TextView(context);
        color5856D6.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView = new GradientDrawable();
        colorView.setShape(GradientDrawable.OVAL);
        colorView.setColor(Color.parseColor("#5856D6"));
        colorView.setStroke(0, Color.WHITE);
        color5856D6.setBackgroundDrawable(colorView);
        secondRowColorsLayout.addView(color5856D6);

        TextView colorFF2D55 = new TextView(context);
        colorFF2D55.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView2 = new GradientDrawable();
        colorView2.setShape(GradientDrawable.OVAL);
        colorView2.setColor(Color.parseColor("#FF2D55"));
        colorView2.setStroke(0, Color.WHITE);
        colorFF2D55.setBackgroundDrawable(colorView2);
        secondRowColorsLayout.addView(colorFF2D55);

        TextView colorPurple = new TextView(context);
        colorPurple.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView3 = new GradientDrawable();
        colorView3.setShape(GradientDrawable.OVAL);
        colorView3.setColor(Color.parseColor("#C86EDF"));
        colorView3.setStroke(0, Color.WHITE);
        colorPurple.setBackgroundDrawable(colorView3);
        secondRowColorsLayout.addView(colorPurple);

        TextView colorFF3B30 = new TextView(context);
        colorFF3B30.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView4 = new GradientDrawable();
        colorView4.setShape(GradientDrawable.OVAL);
        colorView4.setColor(Color.parseColor("#FF3B30"));
        colorView4.setStroke(0, Color.WHITE);
        colorFF3B30.setBackgroundDrawable(colorView4);
        secondRowColorsLayout.addView(colorFF3B30);

        // thirdRowColorsLayout
        LinearLayout thirdRowColorsLayout = new LinearLayout(context);
        thirdRowColorsLayout.setLayoutParams(linearLayoutParams);
        thirdRowColorsLayout.setX(colorChartMargin*5);
        thirdRowColorsLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.addView(thirdRowColorsLayout);
        thirdRowColorsLayout.setGravity(Gravity.CENTER);

        TextView colorA4E786 = new TextView(context);
        colorA4E786.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView5 = new GradientDrawable();
        colorView5.setShape(GradientDrawable.OVAL);
        colorView5.setColor(Color.parseColor("#A4E786"));
        colorView5.setStroke(0, Color.WHITE);
        colorA4E786.setBackgroundDrawable(colorView5);
        thirdRowColorsLayout.addView(colorA4E786);

        TextView colorD1EEFC = new TextView(context);
        colorD1EEFC.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView6 = new GradientDrawable();
        colorView6.setShape(GradientDrawable.OVAL);
        colorView6.setColor(Color.parseColor("#D1EEFC"));
        colorView6.setStroke(0, Color.WHITE);
        colorD1EEFC.setBackgroundDrawable(colorView6);
        thirdRowColorsLayout.addView(colorD1EEFC);

        TextView colorE4DDCA = new TextView(context);
        colorE4DDCA.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView7 = new GradientDrawable();
        colorView7.setShape(GradientDrawable.OVAL);
        colorView7.setColor(Color.parseColor("#E4DDCA"));
        // The beige circle alone gets a 1-pixel white outline; all other circles use width 0.
        colorView7.setStroke(1, Color.WHITE);
        colorE4DDCA.setBackgroundDrawable(colorView7);
        thirdRowColorsLayout.addView(colorE4DDCA);

        TextView colorEF4DB6 = new TextView(context);
        colorEF4DB6.setLayoutParams(linearLayoutParams2);

        GradientDrawable colorView8 = new GradientDrawable();
        colorView8.setShape(GradientDrawable.OVAL);
        colorView8.setColor(Color.parseColor("#EF4DB6"));
        colorView8.setStroke(0, Color.WHITE);
        colorEF4DB6.setBackgroundDrawable(colorView8);
        thirdRowColorsLayout.addView(colorEF4DB6);

        // The more-colors button is half the panel less one margin wide and a twelfth of the panel
        // tall: 378 by 67 for width 1080.
        int cardWidth = dialogWidth / 2 - colorChartMargin, cardHeight = dialogWidth / 12;

        RelativeLayout moreColors = new ChevronFrameView(context, themeColor);
        moreColors.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
        moreColors.setBackgroundColor(Color.TRANSPARENT);
        // x centers the button in the panel: 405 - 189 = 216. y is set before layout, so it shifts
        // the button down by 27 * 3 / 2 + 27 / 6 = 44 from where the vertical layout places it,
        // below the third row.
        moreColors.setX(dialogWidth / 2 - cardWidth / 2);
        moreColors.setY(colorChartMargin * 3 / 2 + colorChartMargin/6);
        innerLayout.addView(moreColors);

        TextView viewOfMoreColors = new TextView(context);
        // The label is the button width less three margins, 297 for width 1080. It is centered in
        // the button, with quarter-margin side padding and a one-line ellipsis.
        RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(cardWidth - colorChartMargin * 3, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewOfMoreColors.setPadding(margin / 4, 0, margin / 4, 0);
        viewOfMoreColors.setLayoutParams(relativeLayoutParams2);
        viewOfMoreColors.setText(context.getResources().getString(R.string.moreColors));
        viewOfMoreColors.setTextColor(Color.WHITE);
        viewOfMoreColors.setGravity(Gravity.CENTER);
        viewOfMoreColors.setEllipsize(TextUtils.TruncateAt.END);
        viewOfMoreColors.setMaxLines(1);
        // The label text scales to 810 / 18 = 45 for width 1080, smaller than the title's 62.
        LauncherHelper.setTextSizeAndTypeface(viewOfMoreColors, dialogWidth / 18, typeface, Typeface.NORMAL);
        moreColors.addView(viewOfMoreColors);

        // Every listener gets the same dialogType, so one built picker writes either all theme
        // picks or all status bar picks. Only the more-colors button also receives the Context.
        moreColors.setOnClickListener(new ColorPickerListener(context, dialogType, preferences, activity));
        colorFF5E3A.setOnClickListener(new ThemeColorFF5E3AListener(dialogType, preferences, activity));
        colorFFCD02.setOnClickListener(new ThemeColorFFCD02Listener(dialogType, preferences, activity));
        color0BD318.setOnClickListener(new ThemeColor0BD318Listener(dialogType, preferences, activity));
        color87CEFA.setOnClickListener(new ThemeColor87CEFAListener(dialogType, preferences, activity));
        color5856D6.setOnClickListener(new ThemeColor5856D6Listener(dialogType, preferences, activity));
        colorFF2D55.setOnClickListener(new ThemeColorFF2D55Listener(dialogType, preferences, activity));
        colorPurple.setOnClickListener(new PurpleColorListener(dialogType, preferences, activity));
        colorFF3B30.setOnClickListener(new RedColorListener(dialogType, preferences, activity));
        colorA4E786.setOnClickListener(new GreenPresetListener(dialogType, preferences, activity));
        colorD1EEFC.setOnClickListener(new BluePresetListener(dialogType, preferences, activity));
        colorE4DDCA.setOnClickListener(new BeigePresetListener(dialogType, preferences, activity));
        colorEF4DB6.setOnClickListener(new PinkPresetListener(dialogType, preferences, activity));

        // Only the root is returned; the caller must add it to a parent to show it.
        return relativeLayout;
    }
}
