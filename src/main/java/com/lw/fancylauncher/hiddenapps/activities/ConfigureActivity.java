/*
 * Runs a three-page setup flow in a pager that shows a password page, a security question page and
 * a security answer page, in that order. onCreate reads the font choice from shared preferences,
 * makes the window full screen, fills the pager through setupPager, opens the first page and
 * attaches a ConfigurePageChangeListener built with this activity. The activity, context, font and
 * pager are kept in static fields, so they always point at the most recently created instance.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.NonSwipableViewPager;
import com.lw.fancylauncher.hiddenapps.security.SecurityAnswerFragment;
import com.lw.fancylauncher.hiddenapps.security.SecurityQuestionFragment;
import com.lw.fancylauncher.hiddenapps.security.SetPasswordFragment;

import java.util.ArrayList;

public class ConfigureActivity extends android.support.v4.app.FragmentActivity {
    public static Activity activity;
    public static Context context;
    public static Typeface font;
    public static ViewPager pager;
    SharedPreferences prefs;
    int startPage = 2;

    /**
     * Serves pages straight from a list in the order addFragment was called, so position n is the
     * nth fragment added and getCount grows with every addition.
     */
    public class ConfigurePagerAdapter extends FragmentPagerAdapter {
        private ArrayList<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        private ArrayList<String> titles = new ArrayList<>();

        public ConfigurePagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        public void addFragment(android.support.v4.app.Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns no title for any page, whatever title was passed to addFragment.
            return null;
        }
    }

    /**
     * The call order fixes page positions 0, 1 and 2, which match the index each newInstance call
     * receives; reordering one without the other makes them disagree.
     */
    private void setupPager(ViewPager viewPager) {
        ConfigurePagerAdapter configurePagerAdapter = new ConfigurePagerAdapter(getSupportFragmentManager());
        configurePagerAdapter.addFragment(SetPasswordFragment.newInstance(0), "zero");
        configurePagerAdapter.addFragment(SecurityQuestionFragment.newInstance(1), "One");
        configurePagerAdapter.addFragment(SecurityAnswerFragment.newInstance(2), "Two");
        viewPager.setAdapter(configurePagerAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        this.prefs = context.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        // The preference defaults to true, so the bundled digital font is used until the user
        // switches it off.
        if (this.prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
        } else {
            font = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        // Android only accepts window features before any content is added, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.configuration_activity);
        pager = findViewById(R.id.configure_pager);
        setupPager(pager);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new ConfigurePageChangeListener(this));
        LauncherHelper.applyImmersiveMode(activity);
    }
}
