/*
 * Builds, in code, a square themed card for one app: a name label on top and three stacked chevron
 * buttons that uninstall the app, hide it, or open its system settings page. Every size comes from
 * screenWidth through a single padding unit, so the card scales with the screen. The packageName
 * argument is split on "##". The uninstall and info handlers receive the split array and act on
 * its second element, while the hide handler receives the whole unsplit string. openAppDetails is
 * the shared helper the info handler calls to open the settings screen for one package.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.customviews.ChevronFrameView;
import com.lw.fancylauncher.customviews.TwinPanelIconView;

public class AppActions {

    /**
     * Opens the system application-details settings screen by passing packageName as a "package:"
     * URI, so callers pass a bare package name, such as the second "##" segment.
     */
    static void openAppDetails(String packageName, Context context){
        Intent detailsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        detailsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        detailsIntent.setData(Uri.parse("package:" + packageName));
        context.startActivity(detailsIntent);
    }

    public static RelativeLayout buildAppActionsPanel(Context context, int screenWidth, String name, 
        String packageName, String themeColor, SharedPreferences preferences, Typeface typeface){
        // One padding unit is screenWidth/40 by integer division, and the card is six units
        // narrower than the screen. Example: 1080 gives 27, and 1080 - 162 = 918.
        int padding = screenWidth/40;
        
        int appActionsPanelWidth = screenWidth - padding*6;
        
        RelativeLayout appActionsPanel = new RelativeLayout(context);
        appActionsPanel.setLayoutParams(new RelativeLayout.LayoutParams(appActionsPanelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The inner view is square, appActionsPanelWidth on each side, while the outer wrapper
        // only wraps its content; the chevrons are placed inside this square by explicit X and Y.
        RelativeLayout appActionsPanelInner = new TwinPanelIconView(context, themeColor);
        appActionsPanelInner.setLayoutParams(new RelativeLayout.LayoutParams(appActionsPanelWidth,appActionsPanelWidth));
        appActionsPanelInner.setBackgroundColor(Color.TRANSPARENT);
        appActionsPanel.addView(appActionsPanelInner);

        // Example: "a##b" gives ["a", "b"], and element 1 is the package the uninstall and info
        // handlers act on; a string with no "##" gives a one-element array.
        String[] packages = packageName.split("##");

        TextView appNameLabel = new TextView(context);
        // The label is three quarters of the card plus one padding wide and five paddings tall.
        // Example: 918*3/4 + 27 = 715 by 135.
        RelativeLayout.LayoutParams _lp = new RelativeLayout.LayoutParams(appActionsPanelWidth*3/4+padding,
                padding*5);
        appNameLabel.setLayoutParams(_lp);
        // The rule is added after setLayoutParams but still takes effect, because the label keeps
        // this same params object and has not been laid out yet.
        _lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        appNameLabel.setText(name);
        appNameLabel.setTextColor(Color.WHITE);
        appNameLabel.setEllipsize(TextUtils.TruncateAt.END);
        appNameLabel.setMaxLines(1);
        appNameLabel.setGravity(Gravity.CENTER);
        appNameLabel.setPadding(padding/2,0,padding/2,0);
        // The name text size is the card width / 14, for example 918/14 = 65, larger than the
        // button labels.
        LauncherHelper.setTextSizeAndTypeface(appNameLabel, 
            appActionsPanelWidth / 14, typeface, Typeface.NORMAL);
        appActionsPanelInner.addView(appNameLabel);

        //////////////////////////////////// uninstall
        RelativeLayout uninstallPanel = new ChevronFrameView(context, themeColor);
        // Each chevron is card/2 + card/8 wide and one sixth of that plus half a padding tall.
        // Example: 459 + 114 = 573 wide, 573/6 + 13 = 108 tall.
        uninstallPanel.setLayoutParams(new RelativeLayout.LayoutParams(appActionsPanelWidth/2+appActionsPanelWidth/8,
                (appActionsPanelWidth/2+appActionsPanelWidth/8)/6+padding/2));
        uninstallPanel.setBackgroundColor(Color.TRANSPARENT);
        // Centres the chevron horizontally: 459 - 573/2 = 173.
        uninstallPanel.setX(appActionsPanelWidth/2 - 
                (appActionsPanelWidth/2+appActionsPanelWidth/8)/2);
        // The three chevrons sit at card/4 + padding, card/2 and card*3/4 - padding. Example: 256,
        // 459 and 661, about 200 pixels apart.
        uninstallPanel.setY(appActionsPanelWidth/4 + padding);
        appActionsPanelInner.addView(uninstallPanel);

        TextView uninstallTextView = new TextView(context);
        // The text spans three quarters of the chevron width, 573*3/4 = 429, and is centred in it.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                (appActionsPanelWidth/2+appActionsPanelWidth/8)*3/4, 
                LinearLayout.LayoutParams.MATCH_PARENT);
        l.addRule(RelativeLayout.CENTER_IN_PARENT);
        uninstallTextView.setLayoutParams(l);
        uninstallTextView.setText(context.getResources().getString(R.string.uninstallApp));
        uninstallTextView.setTextColor(Color.WHITE);
        uninstallTextView.setGravity(Gravity.CENTER);
        uninstallTextView.setEllipsize(TextUtils.TruncateAt.END);
        uninstallTextView.setMaxLines(1);
        LauncherHelper.setTextSizeAndTypeface(uninstallTextView, 
            appActionsPanelWidth / 19, typeface, Typeface.NORMAL);
        uninstallPanel.addView(uninstallTextView);
        // Uninstall receives the split array and the preferences its handler writes a flag to.
        uninstallPanel.setOnClickListener(new UninstallClickListener(packages, context, preferences));

        //////////////////////////////////// hide
        RelativeLayout hidePanel = new ChevronFrameView(context, themeColor);
        hidePanel.setLayoutParams(new RelativeLayout.LayoutParams(appActionsPanelWidth/2+appActionsPanelWidth/8,
                (appActionsPanelWidth/2+appActionsPanelWidth/8)/6+padding/2));
        hidePanel.setBackgroundColor(Color.TRANSPARENT);
        appActionsPanelInner.addView(hidePanel);
        hidePanel.setX(appActionsPanelWidth/2 - 
                (appActionsPanelWidth/2+appActionsPanelWidth/8)/2);
        hidePanel.setY(appActionsPanelWidth/2);

        TextView hideTextView = new TextView(context);
        RelativeLayout.LayoutParams l2 = new RelativeLayout.LayoutParams(
                (appActionsPanelWidth/2+appActionsPanelWidth/8)*3/4, 
                LinearLayout.LayoutParams.MATCH_PARENT);
        l2.addRule(RelativeLayout.CENTER_IN_PARENT);
        hideTextView.setLayoutParams(l2);
        hideTextView.setText(context.getResources().getString(R.string.hideapp));
        hideTextView.setTextColor(Color.WHITE);
        hideTextView.setGravity(Gravity.CENTER);
        hideTextView.setEllipsize(TextUtils.TruncateAt.END);
        hideTextView.setMaxLines(1);
        hidePanel.addView(hideTextView);
        LauncherHelper.setTextSizeAndTypeface(hideTextView, 
            appActionsPanelWidth / 19, typeface, Typeface.NORMAL);
        // Hide receives the original unsplit packageName rather than the split array, so any "##"
        // part goes with it.
        hidePanel.setOnClickListener(new HideAppClickListener(context, packageName));

        //////////////////////////////////// info
        RelativeLayout infoPanel = new ChevronFrameView(context, themeColor);
        infoPanel.setLayoutParams(new RelativeLayout.LayoutParams(appActionsPanelWidth/2+appActionsPanelWidth/8,
                (appActionsPanelWidth/2+appActionsPanelWidth/8)/6+padding/2));
        infoPanel.setBackgroundColor(Color.TRANSPARENT);
        appActionsPanelInner.addView(infoPanel);
        infoPanel.setX(appActionsPanelWidth/2 - 
                (appActionsPanelWidth/2+appActionsPanelWidth/8)/2);
        infoPanel.setY(appActionsPanelWidth*3/4 - padding);

        TextView infoTextView = new TextView(context);
        RelativeLayout.LayoutParams l3 = new RelativeLayout.LayoutParams(
                (appActionsPanelWidth/2+appActionsPanelWidth/8)*3/4, 
                LinearLayout.LayoutParams.MATCH_PARENT);
        l3.addRule(RelativeLayout.CENTER_IN_PARENT);
        infoTextView.setLayoutParams(l3);
        infoTextView.setText(context.getResources().getString(R.string.appInfo));
        infoTextView.setTextColor(Color.WHITE);
        infoTextView.setGravity(Gravity.CENTER);
        infoTextView.setEllipsize(TextUtils.TruncateAt.END);
        infoTextView.setMaxLines(1);
        infoPanel.addView(infoTextView);
        LauncherHelper.setTextSizeAndTypeface(infoTextView, 
            appActionsPanelWidth / 19, typeface, Typeface.NORMAL);
        infoPanel.setOnClickListener(new AppInfoClickListener(packages, context));

        // Only the outer wrapper is returned; the caller attaches it to its own hierarchy.
        return appActionsPanel;
    }
}
