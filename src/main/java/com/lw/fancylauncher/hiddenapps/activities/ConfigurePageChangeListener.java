/*
 * Pager listener for the set-up activity that acts only on page selection, copying the static
 * SecurityQuestionFragment.question into the answer page's question view.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.support.v4.view.ViewPager;

import com.lw.fancylauncher.hiddenapps.security.SecurityAnswerFragment;
import com.lw.fancylauncher.hiddenapps.security.SecurityQuestionFragment;

/**
 * Page 2 of the set-up shows the question chosen on page 1 above the answer field.
 */
class ConfigurePageChangeListener implements ViewPager.OnPageChangeListener {
    final ConfigureActivity activity;

    ConfigurePageChangeListener(ConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so this is the third page; the null check skips the copy while
        // the static view is not yet set.
        if (position == 2 && SecurityAnswerFragment.selectedQueView != null) {
            SecurityAnswerFragment.selectedQueView.setText(SecurityQuestionFragment.question);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
