/*
 * Sizes a card from a single screen width and places its parts by absolute X/Y offsets. A
 * transparent outer RelativeLayout holds a TwinPanelIconView, and the title and two
 * ChevronFrameView buttons sit inside that panel. The package key is resolved once while the card
 * is built, so the app-info button keeps the name found at that moment. Both click listeners end
 * by hiding the shared AppState.appInfoPanel, not the layout returned here.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.ChevronFrameView;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

/**
 * Builds the app-info popup card with a change-app and an app-info button.
 */
public class AppInfoCard {

    /**
     * packageKey is resolved through findInstalledPackage; the resulting packageName is what the
     * app-info button uses.
     */
    public static RelativeLayout buildAppInfoView(Context context, int width, String themeColor, String title, String packageKey, final Typeface typeface) {
        // Every size below comes from width through integer division; width 1080 gives a padding
        // of 27 and a card width of 810.
        final int paddingTopBottom = width / 40;
        int LLWidth = width * 3 / 4;
        // Adding two halves makes the card square when LLWidth is even and one pixel shorter when
        // it is odd: 810 gives 810, and 811 gives 810.
        int LLHeight = LLWidth / 2 + LLWidth / 2;
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LLWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);

        RelativeLayout twinPanels = new TwinPanelIconView(context, themeColor);
        layoutParams = new RelativeLayout.LayoutParams(LLWidth, LLHeight);
        twinPanels.setLayoutParams(layoutParams);
        twinPanels.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(twinPanels);
        String packageName = LauncherHelper.findInstalledPackage(context, packageKey);

        TextView appTitleTextView = new TextView(context);
        // The title box is three quarters of the card plus one padding wide and four and a half
        // paddings tall, so 634 by 121 at width 1080.
        layoutParams = new RelativeLayout.LayoutParams(LLWidth * 3 / 4 + paddingTopBottom, paddingTopBottom * 4 + paddingTopBottom / 2);
        appTitleTextView.setLayoutParams(layoutParams);
        // This rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and layout has not run yet.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appTitleTextView.setText(title);
        appTitleTextView.setTextColor(Color.WHITE);
        appTitleTextView.setGravity(Gravity.CENTER);
        appTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        appTitleTextView.setMaxLines(1);
        appTitleTextView.setPadding(0, paddingTopBottom / 4, 0, 0);
        LauncherHelper.setTextSizeAndTypeface(appTitleTextView, LLWidth / 12, typeface, Typeface.NORMAL);
        twinPanels.addView(appTitleTextView);

        // The button is five eighths of the card width (101 + 405 = 506 at width 1080), and its
        // height is a fifth of that (101).
        int buttonWidth = LLWidth / 8 + LLWidth / 2;
        int buttonHeight = buttonWidth / 5;
        RelativeLayout changeAppLayout = new ChevronFrameView(context, themeColor);
        changeAppLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        changeAppLayout.setBackgroundColor(Color.TRANSPARENT);
        // Centres the button horizontally (405 - 253 = 152 at width 1080), and both buttons share
        // this X.
        float buttonX = LLWidth / 2 - buttonWidth / 2;
        changeAppLayout.setX(buttonX);
        // The two buttons sit symmetric about the middle of the card: one padding above the
        // three-eighths line (303 - 27 = 276) and one padding below the five-eighths line (506 +
        // 27 = 533).
        changeAppLayout.setY(LLHeight * 3 / 8 - paddingTopBottom);
        twinPanels.addView(changeAppLayout);

        TextView changeAppTextView = new TextView(context);
        // The label is three quarters of the button width and centred, which leaves an eighth of
        // the button empty on each side.
        RelativeLayout.LayoutParams changeAppTVParams = new RelativeLayout.LayoutParams(buttonWidth * 3 / 4, RelativeLayout.LayoutParams.MATCH_PARENT);
        changeAppTVParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppTextView.setLayoutParams(changeAppTVParams);
        changeAppTextView.setText(context.getResources().getString(R.string.changeApp));
        changeAppTextView.setTextColor(Color.WHITE);
        changeAppTextView.setGravity(Gravity.CENTER);
        changeAppTextView.setEllipsize(TextUtils.TruncateAt.END);
        changeAppTextView.setMaxLines(1);
        changeAppLayout.addView(changeAppTextView);
        LauncherHelper.setTextSizeAndTypeface(changeAppTextView, LLWidth / 17, typeface, Typeface.NORMAL);

        changeAppLayout.setOnClickListener(new ChangeAppFromInfoListener(context));

        RelativeLayout appInfoLayout = new ChevronFrameView(context, themeColor);
        appInfoLayout.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        appInfoLayout.setBackgroundColor(Color.TRANSPARENT);
        twinPanels.addView(appInfoLayout);
        appInfoLayout.setX(buttonX);
        appInfoLayout.setY(LLHeight * 5 / 8 + paddingTopBottom);

        TextView appInfoTextView = new TextView(context);
        RelativeLayout.LayoutParams appInfoLLParams = new RelativeLayout.LayoutParams(buttonWidth * 3 / 4, RelativeLayout.LayoutParams.MATCH_PARENT);
        appInfoLLParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoTextView.setLayoutParams(appInfoLLParams);
        appInfoTextView.setText(context.getResources().getString(R.string.appInfo));
        appInfoTextView.setTextColor(Color.WHITE);
        appInfoTextView.setGravity(Gravity.CENTER);
        appInfoTextView.setEllipsize(TextUtils.TruncateAt.END);
        appInfoTextView.setMaxLines(1);
        appInfoLayout.addView(appInfoTextView);
        LauncherHelper.setTextSizeAndTypeface(appInfoTextView, LLWidth / 17, typeface, Typeface.NORMAL);

        // OpenAppListener checks packageName for a launch intent on every click, so an app removed
        // after this card was built gets the not-found toast instead of its details.
        appInfoLayout.setOnClickListener(new OpenAppListener(context, packageName));

        return relativeLayout;
    }
}
