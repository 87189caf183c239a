package com.lw.fancylauncher;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.controls.QuickSettingsFragment;
import com.lw.fancylauncher.controls.TemperatureFragment;
import com.lw.fancylauncher.drawer.HomeRefresher;

/**
 * Restyles the four bottom tabs when onPageSelected is called with a page index, and closes panels that
 * belong to other pages.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final RelativeLayout bgLayout1;
    final RelativeLayout bgLayout2;
    final RelativeLayout bgLayout3;
    final RelativeLayout bgLayout4;
    final Launcher launcher;
    final int paddingNormal;
    final int paddingSelected;
    final ImageView tabIcon1;
    final ImageView tabIcon2;
    final ImageView tabIcon3;
    final ImageView tabIcon4;

    /**
     * Argument order matters: i is the padding for the selected icon and i2 the padding for the
     * others.
     */
    TabPageChangeListener(Launcher launcher, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, int i, int i2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4) {
        this.launcher = launcher;
        tabIcon1 = imageView;
        tabIcon2 = imageView2;
        tabIcon3 = imageView3;
        tabIcon4 = imageView4;
        paddingSelected = i;
        paddingNormal = i2;
        bgLayout1 = relativeLayout;
        bgLayout2 = relativeLayout2;
        bgLayout3 = relativeLayout3;
        bgLayout4 = relativeLayout4;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Pages do not map to tabs in icon order. Page 0 highlights tabIcon1/bgLayout1, page 1
     * tabIcon4/bgLayout2, page 2 tabIcon2/bgLayout3, and page 3 tabIcon3/bgLayout4. Any other
     * index leaves the tab styling unchanged but still runs the panel checks below.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            if (QuickSettingsFragment.percentText != null) {
                // Counts the percent label up from 0 to the battery level, truncated to an int.
                QuickSettingsFragment.animateText(Launcher.appContext, 0, (int) LauncherHelper.getBatteryLevel(Launcher.appContext), QuickSettingsFragment.percentText);
            }
            if (QuickSettingsFragment.progressView != null) {
                QuickSettingsFragment.progressView.startAnimation(Launcher.rotateAnimation);
            }
            // themeColor must be hex digits without the '#'; Color.parseColor throws
            // IllegalArgumentException if the joined string is malformed. -1 is opaque white.
            tabIcon1.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon2.setColorFilter(-1);
            tabIcon3.setColorFilter(-1);
            tabIcon4.setColorFilter(-1);
            tabIcon1.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabIcon4.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon2.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon3.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            // The selected tab gets a transparent (0) background, and the other three are filled
            // with the theme color.
            bgLayout1.setBackgroundColor(0);
            bgLayout2.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout3.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout4.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        }
        if (i == 1) {
            tabIcon1.setColorFilter(-1);
            tabIcon4.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon2.setColorFilter(-1);
            tabIcon3.setColorFilter(-1);
            tabIcon1.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon4.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabIcon2.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon3.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            bgLayout1.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout2.setBackgroundColor(0);
            bgLayout3.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout4.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        }
        if (i == 2) {
            tabIcon1.setColorFilter(-1);
            tabIcon4.setColorFilter(-1);
            tabIcon2.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon3.setColorFilter(-1);
            tabIcon1.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon4.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon2.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            tabIcon3.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            bgLayout1.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout2.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout3.setBackgroundColor(0);
            bgLayout4.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
        }
        if (i == 3) {
            tabIcon1.setColorFilter(-1);
            tabIcon4.setColorFilter(-1);
            tabIcon2.setColorFilter(-1);
            tabIcon3.setColorFilter(Color.parseColor("#" + Launcher.themeColor));
            tabIcon1.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon4.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon2.setPadding(paddingNormal, paddingNormal, paddingNormal, paddingNormal);
            tabIcon3.setPadding(paddingSelected, paddingSelected, paddingSelected, paddingSelected);
            bgLayout1.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout2.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout3.setBackgroundColor(Color.parseColor("#" + Launcher.themeColor));
            bgLayout4.setBackgroundColor(0);
            // The dial views may not exist yet, hence the null checks before animating.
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
        // On any page but 1, a visible (0) nextPanel slides out and becomes INVISIBLE (4), so it
        // keeps its layout space. The arrow then points right again.
        if (!(i == 1 || QuickSettingsFragment.nextPanel == null || QuickSettingsFragment.nextPanel.getVisibility() != 0 || Launcher.slideOutLeftAnimation == null || QuickSettingsFragment.nextArrow == null)) {
            QuickSettingsFragment.nextPanel.startAnimation(Launcher.slideOutLeftAnimation);
            QuickSettingsFragment.nextPanel.setVisibility(4);
            QuickSettingsFragment.nextArrow.setImageResource(R.drawable.arrow_right);
        }
        // On any page but 0, a visible overlay slides out, and the HomeRefresher container is
        // removed from layout (GONE, 8).
        if (!(i == 0 || QuickSettingsFragment.overlayPanel == null || QuickSettingsFragment.overlayPanel.getVisibility() != 0)) {
            QuickSettingsFragment.overlayPanel.startAnimation(Launcher.slideOutLeftAnimation);
            QuickSettingsFragment.overlayPanel.setVisibility(4);
            if (HomeRefresher.progressBarLayout != null) {
                HomeRefresher.progressBarLayout.setVisibility(8);
            }
        }
        // On any page but 2, the player panel is made GONE without animation.
        if (!(i == 2 || Launcher.playerPanel == null)) {
            if (Launcher.playerPanel.getVisibility() == 0) {
                Launcher.playerPanel.setVisibility(8);
            }
        }
    }
}
