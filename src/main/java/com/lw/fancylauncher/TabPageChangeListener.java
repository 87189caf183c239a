/*
 * Keeps the launcher's tab bar in step with a ViewPager. The pager calls onPageSelected, which
 * colors and pads the four tab icons and their lines, replays entrance animations for the page
 * that became visible and hides panels that belong to other pages. The views and both paddings are
 * fixed at construction. The theme color, the animations and the panels are read from static
 * fields of Launcher, QuickSettingsFragment, TemperatureFragment and HomeRefresher on each call,
 * so changes there take effect on the next page change.
 */
package com.lw.fancylauncher;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.controls.QuickSettingsFragment;
import com.lw.fancylauncher.controls.TemperatureFragment;
import com.lw.fancylauncher.drawer.HomeRefresher;

/**
 * Restyles the four tabs when onPageSelected is called with a page index, and closes panels that
 * belong to other pages.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final RelativeLayout tabLine1;
    final RelativeLayout tabLine2;
    final RelativeLayout tabLine3;
    final RelativeLayout tabLine4;
    final Launcher launcher;
    /**
     * Both paddings are applied equally to all four sides, so a value p takes 2p off the icon's
     * content width and height. For example, paddingNormal 20 on a 120 px view leaves 80 px, and
     * paddingSelected 10 leaves 100 px.
     */
    final int paddingNormal;
    final int paddingSelected;
    final ImageView tabIcon1;
    final ImageView tabIcon2;
    final ImageView tabIcon3;
    final ImageView tabIcon4;

    /**
     * Argument order matters: paddingSelected is the padding for the selected icon and
     * paddingNormal the padding for the others.
     */
    TabPageChangeListener(Launcher launcher, ImageView tabIcon1, ImageView tabIcon2, ImageView tabIcon3, ImageView tabIcon4, int paddingSelected, int paddingNormal, RelativeLayout tabLine1, RelativeLayout tabLine2, RelativeLayout tabLine3, RelativeLayout tabLine4) {
        // Stores references only; nothing is styled until the pager first calls onPageSelected, so
        // the bar keeps its layout look until then.
        this.launcher = launcher;
        this.tabIcon1 = tabIcon1;
        this.tabIcon2 = tabIcon2;
        this.tabIcon3 = tabIcon3;
        this.tabIcon4 = tabIcon4;
        this.paddingSelected = paddingSelected;
        this.paddingNormal = paddingNormal;
        this.tabLine1 = tabLine1;
        this.tabLine2 = tabLine2;
        this.tabLine3 = tabLine3;
        this.tabLine4 = tabLine4;
    }

    /**
     * Scroll states are ignored; styling changes only when a page is selected, so tabs switch at
     * once rather than following the drag.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Offsets are not used for partial highlighting.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Pages do not map to tabs in icon order. Page 0 highlights tabIcon1/tabLine1, page 1
     * tabIcon4/tabLine2, page 2 tabIcon2/tabLine3, and page 3 tabIcon3/tabLine4. Any other
     * index leaves the tab styling unchanged but still runs the panel checks below.
     */
    @Override
    public void onPageSelected(int position) {
        // Page 0 replays the quick settings entrance. animateText gets 0 and the battery level as
        // an int for percentText, and progressView starts the shared rotateAnimation, each only if
        // its view exists.
        if (position == 0) {
            if (QuickSettingsFragment.percentText != null) {
                QuickSettingsFragment.animateText(Launcher.appContext, 0, (int) LauncherHelper.getBatteryLevel(Launcher.appContext), QuickSettingsFragment.percentText);
            }
            if (QuickSettingsFragment.progressView != null) {
                QuickSettingsFragment.progressView.startAnimation(Launcher.rotateAnimation);
            }
            // themeColor must be hex digits without the '#'; Color.parseColor throws
            // IllegalArgumentException if the joined string is malformed.
            tabIcon1.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            // Each branch sets all four icons, paddings and lines, so the outcome depends only on
            // the new page, not on the page that was left.
            tabIcon2.setColorFilter(Color.WHITE);
            tabIcon3.setColorFilter(Color.WHITE);
            tabIcon4.setColorFilter(Color.WHITE);
            tabIcon1.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabIcon4.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon2.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon3.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            // The selected tab gets a transparent background, and the other three are filled
            // with the theme color.
            tabLine1.setBackgroundColor(Color.TRANSPARENT);
            tabLine2.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine3.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine4.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        }
        // These are separate ifs rather than else-ifs, but the positions differ, so at most one of
        // the four branches runs per call.
        if (position == 1) {
            tabIcon1.setColorFilter(Color.WHITE);
            tabIcon4.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon2.setColorFilter(Color.WHITE);
            tabIcon3.setColorFilter(Color.WHITE);
            tabIcon1.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon4.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabIcon2.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon3.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabLine1.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine2.setBackgroundColor(Color.TRANSPARENT);
            tabLine3.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine4.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        }
        if (position == 2) {
            tabIcon1.setColorFilter(Color.WHITE);
            tabIcon4.setColorFilter(Color.WHITE);
            tabIcon2.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon3.setColorFilter(Color.WHITE);
            tabIcon1.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon4.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon2.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabIcon3.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabLine1.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine2.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine3.setBackgroundColor(Color.TRANSPARENT);
            tabLine4.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        }
        // Besides styling, page 3 replays the temperature dials: the center dial with
        // rotateAnimation, the inner with growAnimation and the outer with shrinkAnimation. A dial
        // that is not built yet is skipped.
        if (position == 3) {
            tabIcon1.setColorFilter(Color.WHITE);
            tabIcon4.setColorFilter(Color.WHITE);
            tabIcon2.setColorFilter(Color.WHITE);
            tabIcon3.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon1.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon4.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon2.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon3.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabLine1.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine2.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine3.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            tabLine4.setBackgroundColor(Color.TRANSPARENT);
            if (TemperatureFragment.centerDial != null) {
                TemperatureFragment.centerDial.startAnimation(Launcher.rotateAnimation);
            }
            if (TemperatureFragment.innerDial != null) {
                TemperatureFragment.innerDial.startAnimation(Launcher.growAnimation);
            }
            if (TemperatureFragment.outerDial != null) {
                TemperatureFragment.outerDial.startAnimation(Launcher.shrinkAnimation);
            }
        }
        // On any page but 1, a visible nextPanel slides out and becomes INVISIBLE, so it
        // keeps its layout space. The arrow then points right again.
        if (!(position == 1 || QuickSettingsFragment.nextPanel == null || QuickSettingsFragment.nextPanel.getVisibility() != View.VISIBLE || Launcher.slideOutLeftAnimation == null || QuickSettingsFragment.nextArrow == null)) {
            QuickSettingsFragment.nextPanel.startAnimation(Launcher.slideOutLeftAnimation);
            QuickSettingsFragment.nextPanel.setVisibility(View.INVISIBLE);
            QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_right);
        }
        // On any page but 0, a visible overlay slides out, and the HomeRefresher container is
        // removed from layout (GONE).
        if (!(position == 0 || QuickSettingsFragment.overlayPanel == null || QuickSettingsFragment.overlayPanel.getVisibility() != View.VISIBLE)) {
            QuickSettingsFragment.overlayPanel.startAnimation(Launcher.slideOutLeftAnimation);
            QuickSettingsFragment.overlayPanel.setVisibility(View.INVISIBLE);
            // progressBarLayout is hidden only when the overlay was visible; otherwise both are
            // left as they were.
            if (HomeRefresher.progressBarLayout != null) {
                HomeRefresher.progressBarLayout.setVisibility(View.GONE);
            }
        }
        // Leaving page 2 hides a visible song list at once with GONE and no slide animation, which
        // frees its layout space.
        if (!(position == 2 || Launcher.songListPanel == null)) {
            if (Launcher.songListPanel.getVisibility() == View.VISIBLE) {
                Launcher.songListPanel.setVisibility(View.GONE);
            }
        }
    }
}
