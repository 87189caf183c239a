/*
 * Builds a square card for a package the launcher cannot find and places a message and a
 * two-button row inside a TwinPanelIconView by computed offsets. Before wiring the install button,
 * it looks up the key's category in the shared Launcher.packageCategories map and swaps in a fixed
 * replacement package for known categories. The store then opens that suggestion rather than the
 * missing app. The change-app button goes to the bind screen through ChangeAppListener, and both
 * listeners hide AppState.appInfoPanel.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.ChevronFrameView;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

/**
 * Builds the "application not found" popup card with a change-app and an
 * install-app button.
 */
public class AppNotFoundCard {

    /**
     * Requires a non-null packageKey; it may be one package or a "|"-separated list. The result
     * is sized from width, e.g. width 1080 gives an 810 px wide card.
     */
    public static RelativeLayout buildAppNotFoundView(final Context context, int width, String packageKey, String themeColor, final Typeface typeface) {
        // At width 1080 this gives a padding of 27 and a card of 810 by 810; an odd LLWidth makes
        // the height one pixel less than the width.
        final int paddingTopBottom = width / 40;
        int LLWidth = width * 3 / 4;
        int LLHeight = LLWidth / 2 + LLWidth / 2;
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LLWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(layoutParams);

        RelativeLayout twinPanels = new TwinPanelIconView(context, themeColor);
        layoutParams = new RelativeLayout.LayoutParams(LLWidth, LLHeight);
        twinPanels.setLayoutParams(layoutParams);
        twinPanels.setBackgroundColor(Color.TRANSPARENT);
        relativeLayout.addView(twinPanels);

        TextView appTitleTextView = new TextView(context);
        // The title box is 634 by 121 at width 1080.
        layoutParams = new RelativeLayout.LayoutParams(LLWidth * 3 / 4 + paddingTopBottom, paddingTopBottom * 4 + paddingTopBottom / 2);
        appTitleTextView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appTitleTextView.setText(context.getResources().getString(R.string.application_not_found));
        appTitleTextView.setTextColor(Color.WHITE);
        appTitleTextView.setGravity(Gravity.CENTER);
        appTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        appTitleTextView.setMaxLines(1);
        // Side padding of half a padding (13 px at width 1080) keeps the ellipsized title clear of
        // the box edges.
        appTitleTextView.setPadding(paddingTopBottom / 2, 0, paddingTopBottom / 2, 0);
        LauncherHelper.setTextSizeAndTypeface(appTitleTextView, LLWidth / 12, typeface, Typeface.NORMAL);
        twinPanels.addView(appTitleTextView);

       TextView messageTextView = new TextView(context);
        // The message box is the card width minus ten paddings and half the card height, so 540 by
        // 405 at width 1080. X is five paddings (135), which centres it, and Y is 162 - 13 = 149.
        messageTextView.setLayoutParams(new LinearLayout.LayoutParams(LLWidth - paddingTopBottom * 10, LLHeight / 2));
        messageTextView.setText(context.getResources().getString(R.string.messageappnotfnd));
        messageTextView.setPadding(5, 5, 5, 5);
        messageTextView.setX(paddingTopBottom * 5);
        messageTextView.setY(LLHeight / 5 - paddingTopBottom / 2);
        messageTextView.setTextColor(Color.WHITE);
        messageTextView.setEllipsize(TextUtils.TruncateAt.END);
        // After six lines, the last visible line is cut with a trailing ellipsis.
        messageTextView.setMaxLines(6);
        // Adds 10 dp, converted to pixels through the display metrics, to each line, while the 0.8
        // multiplier shrinks the font's normal line height.
        messageTextView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 0.8f);
        messageTextView.setGravity(Gravity.CENTER);
        LauncherHelper.setTextSizeAndTypeface(messageTextView, LLWidth / 22, typeface, Typeface.NORMAL);
        twinPanels.addView(messageTextView);

        RelativeLayout buttonPanel = new RelativeLayout(context);
        // The button row is the card width minus eight paddings and a ninth of the height, so 594
        // by 90 at width 1080, placed at X 108 and Y 607 - 6 = 601.
        buttonPanel.setLayoutParams(new RelativeLayout.LayoutParams(LLWidth - 8 * paddingTopBottom, LLHeight / 9));
        buttonPanel.setX(paddingTopBottom * 4);
        buttonPanel.setY(LLHeight * 3 / 4 - paddingTopBottom / 4);
        twinPanels.addView(buttonPanel);

        RelativeLayout changeAppLayout = new ChevronFrameView(context, themeColor);
        // Each button is (LLWidth - 11 paddings) / 2 wide, which is 256 at width 1080, so the two
        // fit in the 594 px row with 82 px between them.
        changeAppLayout.setLayoutParams(new RelativeLayout.LayoutParams((LLWidth - paddingTopBottom * 11) / 2, RelativeLayout.LayoutParams.MATCH_PARENT));
        changeAppLayout.setGravity(Gravity.CENTER);
        changeAppLayout.setBackgroundColor(Color.TRANSPARENT);
        buttonPanel.addView(changeAppLayout);

        TextView changeAppTextView = new TextView(context);
        // The label width is width / 6 (180 at width 1080) and does not depend on the 256 px
        // button that holds it.
        changeAppTextView.setLayoutParams(new RelativeLayout.LayoutParams(width / 6, RelativeLayout.LayoutParams.MATCH_PARENT));
        changeAppTextView.setText(R.string.changeApp);
        changeAppTextView.setTextColor(Color.WHITE);
        changeAppTextView.setGravity(Gravity.CENTER);
        changeAppTextView.setEllipsize(TextUtils.TruncateAt.END);
        changeAppTextView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(changeAppTextView, LLWidth / 21, typeface, Typeface.NORMAL);
        changeAppLayout.addView(changeAppTextView);

        changeAppLayout.setOnClickListener(new ChangeAppListener(context));

        RelativeLayout installApp = new ChevronFrameView(context, themeColor);
        RelativeLayout.LayoutParams installAppParams = new RelativeLayout.LayoutParams((LLWidth - paddingTopBottom * 11) / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
        installApp.setLayoutParams(installAppParams);
        // This rule is what separates the two buttons; change-app has no position rule and stays
        // at the left edge.
        installAppParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        installApp.setGravity(Gravity.CENTER);
        installApp.setBackgroundColor(Color.TRANSPARENT);
        buttonPanel.addView(installApp);

        // Look up the category of the missing app to suggest a replacement package
        String category = "";
        // Defaults to the raw input, so an unknown category opens the store for packageKey as
        // given, including a whole "|" list.
        String pkgToStore = packageKey;
        // For a list, packages are tried from left to right, and the first one found in the map
        // decides the category. For example, with "a|b" where only b maps to "mail", the mail
        // replacement is used.
        if (packageKey.contains("|")) {
            String[] packages = packageKey.split("\\|");
            for (int i = 0; i < packages.length; i++) {
                if (Launcher.packageCategories.containsKey(packages[i])) {
                    category = Launcher.packageCategories.get(packages[i]);
                    break;
                }
            }
        } else if (!packageKey.contains("|") && Launcher.packageCategories.containsKey(packageKey)) {
            category = Launcher.packageCategories.get(packageKey);
        }
        // An empty or unlisted category falls to default and leaves pkgToStore as packageKey.
        switch (category) {
            case "phone":
                pkgToStore = "com.lw.win10dialer";
                break;
            case "messaging":
                pkgToStore = "com.google.android.apps.messaging";
                break;
            case "contacts":
                pkgToStore = "com.lw.idialer";
                break;
            case "camera":
                pkgToStore = "com.google.android.apps.photos.scanner";
                break;
            case "music":
                pkgToStore = "com.lw.metro.player";
                break;
            case "browser":
                pkgToStore = "com.android.chrome";
                break;
            case "mail":
                pkgToStore = "com.google.android.gm";
                break;
            case "calendar":
                pkgToStore = "com.google.android.calendar";
                break;
            case "calculator":
                pkgToStore = "com.google.android.calculator";
                break;
            case "clock":
                pkgToStore = "com.google.android.deskclock";
                break;
            case "setting":
                pkgToStore = "com.google.android.apps.enterprise.cpanel";
                break;
            case "downloads":
            // These three categories share one replacement package by falling through to the same
            // assignment.
            case "file_manager":
            case "gallery":
                pkgToStore = "com.lw.filemanager";
                break;
            default:
                break;
        }

        TextView installAppTextView = new TextView(context);
        installAppTextView.setLayoutParams(new LinearLayout.LayoutParams(width / 6, LinearLayout.LayoutParams.MATCH_PARENT));
        installAppTextView.setText(context.getResources().getString(R.string.installApp));
        installAppTextView.setTextColor(Color.WHITE);
        installAppTextView.setGravity(Gravity.CENTER);
        installAppTextView.setEllipsize(TextUtils.TruncateAt.END);
        installAppTextView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(installAppTextView, LLWidth / 21, typeface, Typeface.NORMAL);
        installApp.addView(installAppTextView);
        // This value, not packageKey, is what the install button sends to the store.
        installApp.setOnClickListener(new OpenInStoreListener(context, pkgToStore));

        return relativeLayout;
    }
}
