/*
 * Runs the four-digit PIN setup screen. onCreateView draws a message line, four masked digit slots
 * and a 3-3-3-2 grid of theme-coloured keys, and gives each key its own listener. Each digit
 * listener calls enterDigit, which fills the leftmost blank slot. When the fourth slot fills,
 * enterDigit stores the first entry and asks for a second; on a match it saves the PIN and moves
 * the ConfigureActivity pager to page 1, and on a mismatch it clears the slots. Slots, digits,
 * context and preferences are static, so listeners reach them without an instance, and
 * onCreateView must run before any key is handled.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.ConfigureActivity;

public class SetPasswordFragment extends android.support.v4.app.Fragment {

    /**
     * True while the first of the two entries is typed. onCreate sets it to true, and enterDigit
     * clears it once a full first entry is stored.
     */
    static boolean isFirstEntry;
    /**
     * Digits held for slots 1 to 4, plus the stored first entry. firstEntry is only read after
     * isFirstEntry has been false, by which time a full entry has been assigned to it.
     */
    static String entered1 = "", entered2 = "", entered3 = "", entered4 = "", firstEntry;
    /**
     * A slot's text, "_" for empty and "*" for filled, decides which slot enterDigit and
     * ClearKeyListener act on, not the entered fields.
     */
    static TextView digit1, digit2, digit3, digit4, messageView;

    Bundle savedState;
    /**
     * The host activity, set in onCreateView; listeners use it to load the click animation and
     * enterDigit uses it for toasts and strings.
     */
    static Context appContext;
    static int screenWidth, screenHeight;
    static String themeColor;

    /**
     * Pixel sizes derived from the display in onCreateView; see the worked numbers there.
     */
    int topMargin, boxWidth, smallMargin, mediumMargin, keyWidth, keyHeight;

    /**
     * Static so that vibrate and the static enterDigit can read and write settings; it is null
     * until onCreateView runs.
     */
    static SharedPreferences preferences;
    int pageIndex;

    /**
     * Stores index under "val" in the arguments bundle, which onCreate reads back into pageIndex.
     */
    public static SetPasswordFragment newInstance(int index) {

        SetPasswordFragment f = new SetPasswordFragment();

        Bundle args = new Bundle();
        args.putInt("val", index);
        f.setArguments(args);
        return f;
    }

    /**
     * Vibrates for 100 ms when IS_APP_VIB is true or absent. Any exception is printed and
     * swallowed, so a failure here never stops a key press.
     */
    final void vibrate() {

        try {

            if (preferences.getBoolean("IS_APP_VIB", true)) {
                ((Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assigned first, because every view built below and every static helper uses this
        // context.
        appContext = getActivity();

        View root = inflater.inflate(R.layout.set_password_layout, container, false);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // For a 1080 x 1920 display: topMargin 236, smallMargin 36, mediumMargin 108, boxWidth
        // 180, keyWidth 360, keyHeight 240.
        topMargin = screenWidth / 5 + 20;
        smallMargin = screenWidth / 30;
        mediumMargin = screenWidth / 10;

        boxWidth = screenWidth / 6;

        keyWidth = screenWidth / 3;

        keyHeight = screenHeight / 8;

        //code for building UI

        preferences = appContext.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        // THEME_COLOR is stored as hex digits without "#", with a default of 00FF00. Each
        // parseColor call prepends "#", so a value that is not 6 or 8 hex digits throws
        // IllegalArgumentException.
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        TextView textView = root.findViewById(R.id.textView3);

        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit16, ConfigureActivity.font, Typeface.NORMAL);

        textView.setY(smallMargin);

        LinearLayout imageLayout = root.findViewById(R.id.backgroundImgApp);

        imageLayout.setY(screenWidth / 20);

        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(10, Color.parseColor("#" + themeColor)); //border color
        gd.setShape(GradientDrawable.OVAL);
        gd.setCornerRadius(5.0f);
        imageLayout.setBackgroundDrawable(gd);

        LinearLayout mainLayout = root.findViewById(R.id.nextLayoutUI);

        LinearLayout subLayout1 = new LinearLayout(appContext);

        LinearLayout.LayoutParams subParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        subParams1.setMargins(0, 0, 0, mediumMargin);

        subLayout1.setLayoutParams(subParams1);

        subLayout1.setGravity(Gravity.CENTER);
        subLayout1.setOrientation(LinearLayout.VERTICAL);

        mainLayout.addView(subLayout1);

        // Padding around the message text; 1080 / 60 gives 18 px.
        int padding = screenWidth / 60;

        messageView = new TextView(appContext);

        LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        messageView.setLayoutParams(messageLayoutParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(messageView, AppState.unit14, ConfigureActivity.font, Typeface.NORMAL);
        messageView.setText(appContext.getResources().getString(R.string.setPassword));
        messageView.setPadding(padding, padding, padding, padding);

        subLayout1.addView(messageView);

        LinearLayout digitBackgroundLayout = new LinearLayout(getContext());

        // The digit box spans the width less one boxWidth, and is half plus a third of boxWidth
        // high. With boxWidth 180 that gives 900 x 150.
        LinearLayout.LayoutParams elParams = new LinearLayout.LayoutParams(screenWidth - boxWidth, boxWidth / 2 + boxWidth / 3);

        elParams.setMargins(0, mediumMargin / 2, 0, mediumMargin / 2);

        digitBackgroundLayout.setLayoutParams(elParams);
        digitBackgroundLayout.setGravity(Gravity.CENTER);
        digitBackgroundLayout.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable gd1 = new GradientDrawable();
        gd1.setStroke(2, Color.parseColor("#" + themeColor)); //border color
        gd1.setShape(GradientDrawable.RECTANGLE);
        gd1.setCornerRadius(7.0f);
        digitBackgroundLayout.setBackgroundDrawable(gd1);

        subLayout1.addView(digitBackgroundLayout);

        digit1 = new TextView(appContext);

        LinearLayout.LayoutParams digitParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        digit1.setLayoutParams(digitParams1);
        digit1.setGravity(Gravity.CENTER);
        digit1.setTextColor(Color.parseColor("#" + themeColor));

        LauncherHelper.setTextSizeAndTypeface(digit1, AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        // "_" is the empty marker that enterDigit and ClearKeyListener test for; every slot starts
        // with it.
        digit1.setText("_");

        digitBackgroundLayout.addView(digit1);

        digit2 = new TextView(appContext);

        LinearLayout.LayoutParams digitParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins on both sides of digit2 and right of digit3 put exactly one smallMargin in each
        // of the three gaps between slots.
        digitParams2.setMargins(smallMargin, 0, smallMargin, 0);

        digit2.setLayoutParams(digitParams2);
        digit2.setGravity(Gravity.CENTER);
        digit2.setTextColor(Color.parseColor("#" + themeColor));

        LauncherHelper.setTextSizeAndTypeface(digit2, AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        digit2.setText("_");

        digitBackgroundLayout.addView(digit2);

        digit3 = new TextView(appContext);

        LinearLayout.LayoutParams digitParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        digitParams3.setMargins(0, 0, smallMargin, 0);

        digit3.setLayoutParams(digitParams3);
        digit3.setGravity(Gravity.CENTER);
        digit3.setTextColor(Color.parseColor("#" + themeColor));

        LauncherHelper.setTextSizeAndTypeface(digit3, AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        digit3.setText("_");

        digitBackgroundLayout.addView(digit3);

        digit4 = new TextView(appContext);

        LinearLayout.LayoutParams digitParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        digitParams4.setMargins(0, 0, 0, 0);

        digit4.setLayoutParams(digitParams4);
        digit4.setGravity(Gravity.CENTER);
        digit4.setTextColor(Color.parseColor("#" + themeColor));

        LauncherHelper.setTextSizeAndTypeface(digit4, AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        digit4.setText("_");

        digitBackgroundLayout.addView(digit4);

        LinearLayout subLayout2 = new LinearLayout(getContext());

        // Each key row is screen width by keyHeight. Three keys of keyWidth fill it, for example 3
        // x 360 = 1080.
        subLayout2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        subLayout2.setGravity(Gravity.CENTER);
        subLayout2.setOrientation(LinearLayout.HORIZONTAL);

        mainLayout.addView(subLayout2);

        // Keys are added left to right in call order, so the order of createKey calls sets the
        // layout order of each row.
        LinearLayout linearLayout1 = createKey(subLayout2, "1", keyWidth, keyHeight);

        linearLayout1.setOnClickListener(new OneKeyListener(this));

        LinearLayout linearLayout2 = createKey(subLayout2, "2", keyWidth, keyHeight);

        linearLayout2.setOnClickListener(new TwoKeyListener(this));

        LinearLayout linearLayout3 = createKey(subLayout2, "3", keyWidth, keyHeight);

        linearLayout3.setOnClickListener(new ThreeKeyListener(this));

        LinearLayout subLayout3 = new LinearLayout(getContext());

        subLayout3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        subLayout3.setGravity(Gravity.CENTER);
        subLayout3.setOrientation(LinearLayout.HORIZONTAL);

        mainLayout.addView(subLayout3);

        LinearLayout linearLayout4 = createKey(subLayout3, "4", keyWidth, keyHeight);

        linearLayout4.setOnClickListener(new FourKeyListener(this));

        LinearLayout linearLayout5 = createKey(subLayout3, "5", keyWidth, keyHeight);

        linearLayout5.setOnClickListener(new FiveKeyListener(this));

        LinearLayout linearLayout6 = createKey(subLayout3, "6", keyWidth, keyHeight);

        linearLayout6.setOnClickListener(new SixKeyListener(this));

        LinearLayout subLayout4 = new LinearLayout(getContext());

        subLayout4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        subLayout4.setOrientation(LinearLayout.HORIZONTAL);
        subLayout4.setGravity(Gravity.CENTER);

        mainLayout.addView(subLayout4);

        LinearLayout linearLayout7 = createKey(subLayout4, "7", keyWidth, keyHeight);

        linearLayout7.setOnClickListener(new SevenKeyListener(this));

        LinearLayout linearLayout8 = createKey(subLayout4, "8", keyWidth, keyHeight);

        linearLayout8.setOnClickListener(new EightKeyListener(this));

        LinearLayout linearLayout9 = createKey(subLayout4, "9", keyWidth, keyHeight);

        linearLayout9.setOnClickListener(new NineKeyListener(this));

        LinearLayout subLayout5 = new LinearLayout(getContext());

        subLayout5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, keyHeight));
        subLayout5.setGravity(Gravity.CENTER);
        subLayout5.setOrientation(LinearLayout.HORIZONTAL);

        mainLayout.addView(subLayout5);

        // The zero key is twice as wide, so 0 plus the Clear key fill the last row: 720 + 360 =
        // 1080.
        LinearLayout linearLayout0 = createKey(subLayout5, "0", keyWidth * 2, keyHeight);

        linearLayout0.setOnClickListener(new ZeroKeyListener(this));

        // The Clear key label comes from resources, and presses go to ClearKeyListener.
        LinearLayout linearLayoutDel = createKey(subLayout5, appContext.getResources().getString(R.string.clr), keyWidth, keyHeight);

        linearLayoutDel.setOnClickListener(new ClearKeyListener(this));

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        savedState = savedInstanceState;

        super.onCreate(savedInstanceState);

        // Each new fragment restarts at the first of the two entries.
        isFirstEntry = true;

        // Read from the "val" argument; it is 1 when no arguments were set.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    /**
     * Writes key into the leftmost slot still showing "_" and masks that slot with "*". If all
     * four are already filled, for example after a match, no slot changes and the check below runs
     * again on the same digits.
     */
    static void enterDigit(String key) {

        if (digit1.getText().toString().equalsIgnoreCase("_")) {

            entered1 = key;
            digit1.setText("*");

        } else if (digit2.getText().toString().equalsIgnoreCase("_")) {

            entered2 = key;
            digit2.setText("*");

        } else if (digit3.getText().toString().equalsIgnoreCase("_")) {

            entered3 = key;
            digit3.setText("*");

        } else if (digit4.getText().toString().equalsIgnoreCase("_")) {

            entered4 = key;
            digit4.setText("*");

        }

        // Because slots fill left to right, a filled fourth slot means all four are filled.
        // Pressing 1, 2, 3, 4 builds "1234".
        if (!digit4.getText().toString().equalsIgnoreCase("_")) {
            // enter digit 4, compare and take action

            String password = entered1 + entered2 + entered3 + entered4;

            if (isFirstEntry) {

                // Keeps the first entry and clears all digits and slots, so the same keypad takes
                // the confirmation entry.
                firstEntry = password;

                entered1 = "";
                entered2 = "";
                entered3 = "";
                entered4 = "";

                digit1.setText("_");
                digit2.setText("_");
                digit3.setText("_");
                digit4.setText("_");

                messageView.setText(appContext.getResources().getString(R.string.enterAgain));

                isFirstEntry = false;

            } else if (firstEntry.equals(password)) {

                // Matching entries show a toast, save the four-character string under
                // SAVED_PASSWORD, and move the ConfigureActivity pager to item 1. apply writes the
                // value asynchronously.
                Toast.makeText(appContext, appContext.getResources().getString(R.string.passSet), Toast.LENGTH_SHORT).show();
                preferences.edit().putString("SAVED_PASSWORD", password).apply();

                ConfigureActivity.pager.setCurrentItem(1);

            } else {

                // On a mismatch the slots are cleared and greyed. isFirstEntry stays false and
                // firstEntry is kept, so the next four digits are compared with the same first
                // entry again.
                entered1 = "";
                entered2 = "";
                entered3 = "";
                entered4 = "";

                digit1.setText("_");
                digit2.setText("_");
                digit3.setText("_");
                digit4.setText("_");

                digit1.setTextColor(Color.GRAY);
                digit2.setTextColor(Color.GRAY);
                digit3.setTextColor(Color.GRAY);
                digit4.setTextColor(Color.GRAY);

                Toast.makeText(appContext, appContext.getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Adds a fixed width x height wrapper to rowLayout containing a same-sized label filled with
     * the theme colour. It returns the wrapper so the caller attaches the click listener to the
     * whole key. The 5 px padding inside the wrapper leaves a visible gap between neighbouring
     * keys' coloured areas.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private LinearLayout createKey(LinearLayout rowLayout, String characterStr, int width, int height) {

        LinearLayout encloseLayout = new LinearLayout(appContext);

        encloseLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        encloseLayout.setGravity(Gravity.CENTER);
        encloseLayout.setOrientation(LinearLayout.VERTICAL);
        encloseLayout.setPadding(5, 5, 5, 5);

        rowLayout.addView(encloseLayout);

        TextView textView1 = new TextView(appContext);

        textView1.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        textView1.setText(characterStr);
        textView1.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

        textView1.setGravity(Gravity.CENTER);

        LauncherHelper.setTextSizeAndTypeface(textView1, AppState.unit16, ConfigureActivity.font, Typeface.NORMAL);
        textView1.setTextColor(Color.WHITE);
        // The key face takes the theme colour as its background, with white text over it.
        textView1.setBackgroundColor(Color.parseColor("#" + themeColor));

        encloseLayout.addView(textView1);

        return encloseLayout;
    }
}
