/*
 * Builds a square rating card and provides a store helper shared with its listeners. buildRateView
 * stacks a title, a message, a row of five star images and a two-button row inside a
 * TwinPanelIconView, all placed by offsets computed from width. The star row and the rate button
 * both reach openStorePage, which records rater state only after the store activity starts. The
 * remind-later button records a different state through RemindLaterListener, and each listener
 * then hides AppState.appInfoPanel.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.ChevronFrameView;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

/**
 * Builds the rate-the-app popup card with rating stars, a rate button and a
 * remind-later button.
 */
public class RateAppCard {

    public static RelativeLayout buildRateView(final Context context, final SharedPreferences prefs, int width, String themeColor, final Typeface typeface) {
        // At width 1080 this gives a padding of 27, LLWidth 810 and LLHeight 810.
        final int paddingTopBottom = width / 40;
        int LLWidth = width * 3 / 4;
        int LLHeight = LLWidth / 2 + LLWidth / 2;
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LLWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout twinPanels = new TwinPanelIconView(context, themeColor);
        twinPanels.setLayoutParams(new RelativeLayout.LayoutParams(LLWidth, LLHeight));
        twinPanels.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(twinPanels);

        TextView appTitleTextView = new TextView(context);
        // The title box adds no padding to its width, so it is 607 by 121 at width 1080.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LLWidth * 3 / 4, paddingTopBottom * 4 + paddingTopBottom / 2);
        appTitleTextView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appTitleTextView.setText(context.getResources().getString(R.string.rateUs));
        appTitleTextView.setTextColor(Color.WHITE);
        appTitleTextView.setGravity(Gravity.CENTER);
        appTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        appTitleTextView.setMaxLines(1);
        appTitleTextView.setPadding(paddingTopBottom / 2, 0, paddingTopBottom / 2, 0);
        LauncherHelper.setTextSizeAndTypeface(appTitleTextView, LLWidth / 12, typeface, Typeface.NORMAL);
        twinPanels.addView(appTitleTextView);

        TextView messageTextView = new TextView(context);
        // The message box is 540 by 303 at width 1080, placed at X 135 and Y 202 + 20 = 222.
        messageTextView.setLayoutParams(new LinearLayout.LayoutParams(LLWidth - paddingTopBottom * 10, 3 * LLHeight / 8));
        messageTextView.setText(context.getResources().getString(R.string.rateOurApp));
        messageTextView.setPadding(5, 5, 5, 5);
        messageTextView.setX(paddingTopBottom * 5);
        messageTextView.setY(LLHeight / 4 + paddingTopBottom * 3 / 4);
        messageTextView.setTextColor(Color.WHITE);
        messageTextView.setEllipsize(TextUtils.TruncateAt.END);
        messageTextView.setMaxLines(4);
        messageTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
        messageTextView.setGravity(Gravity.START);
        // The text size comes from the full width, not LLWidth, giving 46 at width 1080, the same
        // as the button labels.
        LauncherHelper.setTextSizeAndTypeface(messageTextView, width / 23, typeface, Typeface.NORMAL);
        twinPanels.addView(messageTextView);

        LinearLayout ratePanel = new LinearLayout(context);
        ratePanel.setLayoutParams(new LinearLayout.LayoutParams(LLWidth - 10 * paddingTopBottom, LinearLayout.LayoutParams.WRAP_CONTENT));
        ratePanel.setOrientation(LinearLayout.HORIZONTAL);
        // Centres the row: 405 - 270 = 135 at width 1080, the same X as the message; Y is 405 + 27
        // + 20 = 452.
        ratePanel.setX(LLWidth / 2 - (LLWidth - 10 * paddingTopBottom) / 2);
        ratePanel.setY(LLHeight / 2 + paddingTopBottom + paddingTopBottom * 3 / 4);
        ratePanel.setGravity(Gravity.CENTER);
        twinPanels.addView(ratePanel);

        // Five stars, each a tenth of the card width (81 px at width 1080) with a 13 px left
        // margin, take 470 px of the 540 px row, and centre gravity splits the remaining 70 px
        // between the two sides.
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(LLWidth / 10, LLWidth / 10);
            starParams.setMargins(paddingTopBottom / 2, 10, 0, 0);
            star.setLayoutParams(starParams);
            star.setImageResource(R.drawable.star_rate);
            ratePanel.addView(star);
        }

        // The stars have no listener of their own, so a tap on the row or on any star reaches this
        // one listener, and no individual rating is read.
        ratePanel.setOnClickListener(new RateStarsListener(context, prefs));

        // Buttons
        LinearLayout buttons = new LinearLayout(context);
        // The button row is 594 by 90 at width 1080, placed at X 108 and Y 607 + 6 = 613.
        buttons.setLayoutParams(new LinearLayout.LayoutParams(LLWidth - 8 * paddingTopBottom, LLHeight / 9));
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setX(paddingTopBottom * 4);
        buttons.setY(LLHeight * 3 / 4 + paddingTopBottom / 4);
        buttons.setGravity(Gravity.CENTER);
        twinPanels.addView(buttons);

        RelativeLayout rateLayout = new ChevronFrameView(context, themeColor);
        LinearLayout.LayoutParams rateLayoutParams = new LinearLayout.LayoutParams((LLWidth - paddingTopBottom * 11) / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each button is 256 px wide at width 1080. This right margin and the remind button's left
        // margin leave 54 px between them, 566 px in all, centred in the 594 px row.
        rateLayoutParams.setMargins(0, 0, paddingTopBottom, 0);
        rateLayout.setLayoutParams(rateLayoutParams);
        rateLayout.setGravity(Gravity.CENTER);
        rateLayout.setBackgroundColor(Color.TRANSPARENT);
        buttons.addView(rateLayout);

        TextView rateTextView = new TextView(context);
        rateTextView.setLayoutParams(new LinearLayout.LayoutParams(width / 6, LinearLayout.LayoutParams.MATCH_PARENT));
        rateTextView.setText(context.getResources().getString(R.string.rateUs));
        rateTextView.setTextColor(Color.WHITE);
        rateTextView.setGravity(Gravity.CENTER);
        rateTextView.setEllipsize(TextUtils.TruncateAt.END);
        rateTextView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(rateTextView, width / 23, typeface, Typeface.NORMAL);
        rateLayout.addView(rateTextView);

        rateLayout.setOnClickListener(new RateUsListener(context, prefs));

        RelativeLayout remindLaterLayout = new ChevronFrameView(context, themeColor);
        LinearLayout.LayoutParams remindLaterParams = new LinearLayout.LayoutParams((LLWidth - paddingTopBottom * 11) / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        remindLaterParams.setMargins(paddingTopBottom, 0, 0, 0);
        remindLaterLayout.setLayoutParams(remindLaterParams);
        remindLaterLayout.setGravity(Gravity.CENTER);
        remindLaterLayout.setBackgroundColor(Color.TRANSPARENT);
        buttons.addView(remindLaterLayout);

        TextView remindaLaterTextView = new TextView(context);
        remindaLaterTextView.setLayoutParams(new LinearLayout.LayoutParams(width / 6, LinearLayout.LayoutParams.MATCH_PARENT));
        remindaLaterTextView.setText(context.getResources().getString(R.string.remindLater));
        remindaLaterTextView.setTextColor(Color.WHITE);
        remindaLaterTextView.setGravity(Gravity.CENTER);
        remindaLaterTextView.setEllipsize(TextUtils.TruncateAt.END);
        remindaLaterTextView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(remindaLaterTextView, width / 23, typeface, Typeface.NORMAL);
        remindLaterLayout.addView(remindaLaterTextView);

        remindLaterLayout.setOnClickListener(new RemindLaterListener(prefs));

        return relativeLayout;
    }
    /**
     * Opens the launcher's own store page. saveRaterState(0, 3) runs only after startActivity
     * returns, so if no activity handles the market scheme the exception is swallowed and no state
     * is saved.
     */
    public static void openStorePage(Context context, SharedPreferences prefs) {
        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=com.lw.fancylauncher"));
            context.startActivity(goToMarket);
            LauncherHelper.saveRaterState(0, 3, prefs);
        } catch (Exception ignored) {
        }
    }
}
