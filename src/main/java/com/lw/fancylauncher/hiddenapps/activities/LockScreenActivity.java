/*
 * Builds a four-digit PIN pad in code: the upper part holds a prompt, a framed row of four slots
 * and a forgot-password link, the lower part a keypad of 1 to 9, a double-width 0 and a clear key,
 * all sized from the screen dimensions. Each key has its own listener class built with this
 * activity; enterDigit and fillNextSlot put a digit in the first empty slot and, once the fourth
 * is filled, compare the entry with the saved password. A match finishes this screen, a mismatch
 * clears the slots and shows a toast, and back finishes both this screen and HiddenAppsActivity.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

public class LockScreenActivity extends Activity {
    /**
     * Static fields hold the latest instance's context, screen size, font and colors; each
     * onCreate overwrites them.
     */
    public static Context context;
    public static int screenWidth;
    public static int screenPadding;
    public static int screenHeight;
    public static Typeface typeface;
    public static String themeColor;
    public static String statusBarColor;
    Activity activity;
    SharedPreferences prefs;
    /**
     * Entered digits, one per slot. Which slot is next is decided by the slot views' text, _ for
     * empty and * for filled, not by these strings, so both must be reset together.
     */
    String digit1 = "";
    String digit2 = "";
    String digit3 = "";
    String digit4 = "";
    String extraDigit = "";
    TextView promptLabel;
    TextView digitView1;
    TextView digitView2;
    TextView digitView3;
    TextView digitView4;
    /**
     * Layout sizes, all derived in onCreate from the screen width and height.
     */
    int baseSize;
    int spacing;
    int heightOffset;
    int boxInset;
    int keyWidth;
    int keyHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android rejects window features once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lock_activity);
        context = this;
        this.activity = this;
        this.prefs = context.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenPadding = screenWidth / 60;
        themeColor = this.prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = this.prefs.getString("STATUS_BAR_COLOR", "000000");
        if (this.prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // With a 1080x1920 screen: baseSize is 216 plus 20, so 236; spacing 36; heightOffset 108;
        // boxInset 180; keyWidth 360; keyHeight 1920/2/4, so 240, and four key rows fill half the
        // screen height.
        this.baseSize = screenWidth / 5;
        this.baseSize += 20;
        this.spacing = screenWidth / 30;
        this.heightOffset = screenWidth / 10;
        this.boxInset = screenWidth / 6;
        this.keyWidth = screenWidth / 3;
        this.keyHeight = (screenHeight / 2) / 4;
        LauncherHelper.setTextSizeAndTypeface(findViewById(R.id.textViewApp), AppState.unit16, typeface, Typeface.NORMAL);
        ((ImageView) findViewById(R.id.iVloclApp)).setImageResource(R.drawable.open_key);
        LinearLayout keypadLayout = findViewById(R.id.nextLayResetUI);
        // The keypad takes half the height plus heightOffset and the prompt area half minus it, so
        // together they fill the screen; at 1920px that is 1068 and 852.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight / 2 + this.heightOffset);
        layoutParams.setMargins(0, 0, 0, 0);
        keypadLayout.setLayoutParams(layoutParams);
        LinearLayout promptLayout = findViewById(R.id.subLayout1);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight / 2 - this.heightOffset);
        layoutParams2.setMargins(0, 0, 0, 0);
        promptLayout.setLayoutParams(layoutParams2);
        LinearLayout iconFrame = findViewById(R.id.imgBackLay);
        // A 10px theme-colored ring around the lock icon.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(10, Color.parseColor("#" + themeColor));
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(10.0f);
        iconFrame.setBackgroundDrawable(gradientDrawable);
        this.promptLabel = new TextView(context);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, 0, 0, 0);
        this.promptLabel.setLayoutParams(layoutParams3);
        this.promptLabel.setGravity(Gravity.CENTER);
        this.promptLabel.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.promptLabel, AppState.unit20, typeface, Typeface.NORMAL);
        this.promptLabel.setText(context.getResources().getString(R.string.pleaseEnterPass));
        // Spacing above and below the prompt, 36px at 1080px wide.
        this.promptLabel.setPadding(0, this.spacing, 0, this.spacing);
        promptLayout.addView(this.promptLabel);
        LinearLayout digitBox = new LinearLayout(context);
        // The slot box is the width less boxInset wide and boxInset/2 plus boxInset/3 tall, 900 by
        // 150 at 1080px wide.
        LayoutParams layoutParams4 = new LayoutParams(screenWidth - this.boxInset, (this.boxInset / 2) + (this.boxInset / 3));
        layoutParams4.setMargins(0, 0, 0, 0);
        digitBox.setLayoutParams(layoutParams4);
        digitBox.setGravity(Gravity.CENTER);
        digitBox.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setStroke(2, Color.parseColor("#" + themeColor));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(10.0f);
        digitBox.setBackgroundDrawable(gradientDrawable2);
        promptLayout.addView(digitBox);
        this.digitView1 = new TextView(context);
        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.digitView1.setLayoutParams(layoutParams5);
        this.digitView1.setGravity(Gravity.CENTER);
        this.digitView1.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView1, AppState.unit25, typeface, Typeface.NORMAL);
        // The _ placeholder is the empty marker that fillNextSlot and enterDigit compare against;
        // changing it here means changing those checks too.
        this.digitView1.setText("_");
        digitBox.addView(this.digitView1);
        this.digitView2 = new TextView(context);
        LayoutParams layoutParams6 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Slot 2 gets spacing on both sides and slot 3 on its right only, giving one equal gap
        // between each pair of neighbouring slots.
        layoutParams6.setMargins(this.spacing, 0, this.spacing, 0);
        this.digitView2.setLayoutParams(layoutParams6);
        this.digitView2.setGravity(Gravity.CENTER);
        this.digitView2.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView2, AppState.unit25, typeface, Typeface.NORMAL);
        this.digitView2.setText("_");
        digitBox.addView(this.digitView2);
        this.digitView3 = new TextView(context);
        LayoutParams layoutParams7 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams7.setMargins(0, 0, this.spacing, 0);
        this.digitView3.setLayoutParams(layoutParams7);
        this.digitView3.setGravity(Gravity.CENTER);
        this.digitView3.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView3, AppState.unit25, typeface, Typeface.NORMAL);
        this.digitView3.setText("_");
        digitBox.addView(this.digitView3);
        this.digitView4 = new TextView(context);
        LayoutParams layoutParams8 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams8.setMargins(0, 0, 0, 0);
        this.digitView4.setLayoutParams(layoutParams8);
        this.digitView4.setGravity(Gravity.CENTER);
        this.digitView4.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView4, AppState.unit25, typeface, Typeface.NORMAL);
        this.digitView4.setText("_");
        digitBox.addView(this.digitView4);
        TextView textView = new TextView(context);
        // A full-width row one twentieth of the screen tall with its text pushed to the right;
        // LockForgotPasswordListener handles the tap.
        textView.setLayoutParams(new LayoutParams(screenWidth, screenHeight / 20));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        textView.setText(context.getResources().getString(R.string.forgotPass));
        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit25, typeface, Typeface.NORMAL);
        textView.setTextColor(Color.WHITE);
        promptLayout.addView(textView);
        textView.setOnClickListener(new LockForgotPasswordListener(this));
        LinearLayout keyRow1 = new LinearLayout(context);
        keyRow1.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        keyRow1.setGravity(Gravity.CENTER);
        keyRow1.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keyRow1);
        // Each key gets its own listener instance, bound to this activity and attached to the
        // container that createKeyButton returns.
        createKeyButton(keyRow1, "1", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey1Listener(this));
        createKeyButton(keyRow1, "2", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey2Listener(this));
        createKeyButton(keyRow1, "3", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey3Listener(this));
        LinearLayout keyRow2 = new LinearLayout(context);
        keyRow2.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        keyRow2.setGravity(Gravity.CENTER);
        keyRow2.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keyRow2);
        createKeyButton(keyRow2, "4", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey4Listener(this));
        createKeyButton(keyRow2, "5", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey5Listener(this));
        createKeyButton(keyRow2, "6", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey6Listener(this));
        LinearLayout keyRow3 = new LinearLayout(context);
        keyRow3.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        keyRow3.setOrientation(LinearLayout.HORIZONTAL);
        keyRow3.setGravity(Gravity.CENTER);
        keypadLayout.addView(keyRow3);
        createKeyButton(keyRow3, "7", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey7Listener(this));
        createKeyButton(keyRow3, "8", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey8Listener(this));
        createKeyButton(keyRow3, "9", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey9Listener(this));
        LinearLayout keyRow4 = new LinearLayout(context);
        keyRow4.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        keyRow4.setGravity(Gravity.CENTER);
        keyRow4.setOrientation(LinearLayout.HORIZONTAL);
        keypadLayout.addView(keyRow4);
        // The 0 key is two key widths wide so that, with the clear key, the last row spans three
        // keys like the rows above, 720 plus 360 at 1080px.
        createKeyButton(keyRow4, "0", this.keyWidth * 2, this.keyHeight).setOnClickListener(new LockKey0Listener(this));
        createKeyButton(keyRow4, context.getResources().getString(R.string.clr), this.keyWidth, this.keyHeight).setOnClickListener(new LockClearKeyListener(this));
        LauncherHelper.applyImmersiveMode(this.activity);
    }

    /**
     * Adds a container of the given size, padded 5px on each side, to row, puts a theme-colored
     * label of the same size inside it, and returns the container so the caller attaches the click
     * listener to the whole cell.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private LinearLayout createKeyButton(LinearLayout row, String text, int width, int height) {
        LinearLayout button = new LinearLayout(context);
        button.setLayoutParams(new LayoutParams(width, height));
        button.setGravity(Gravity.CENTER);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setPadding(5, 5, 5, 5);
        row.addView(button);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(width, height));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit16, typeface, Typeface.NORMAL);
        textView.setTextColor(Color.WHITE);
        // The theme color fills each key's label, while the digit text itself is white.
        textView.setBackgroundColor(Color.parseColor("#" + themeColor));
        button.addView(textView);
        return button;
    }

    @Override
    public void onBackPressed() {
        // Backing out of the PIN screen also finishes the hidden apps list under it, so back
        // leaves both instead of returning to the list.
        HiddenAppsActivity.activity.finish();
        finish();
    }

    // Fills the next empty slot; once all four are set, compares with the saved password
    final void enterDigit(String digit) {
        // Slots are filled strictly in order, so the fourth slot losing its _ means all four are
        // set; e.g. keys 1, 2, 3, 4 give the entry 1234 on the fourth press.
        fillNextSlot(digit);
        if (!this.digitView4.getText().toString().equalsIgnoreCase("_")) {
            // Exact, case-sensitive comparison against SAVED_PASSWORD, with a built-in default
            // used when none has been saved.
            if (this.prefs.getString("SAVED_PASSWORD", "0000").equals(this.digit1 + this.digit2 + this.digit3 + this.digit4)) {
                // Finishing is the whole unlock step here; the hidden apps list below comes back
                // into view.
                closeScreen();
                return;
            }
            // On a mismatch both the digit strings and the slot texts go back to empty, so the
            // next key press lands in slot 1 again.
            this.digit2 = "";
            this.digit3 = "";
            this.digit4 = "";
            this.digit1 = "";
            this.digitView1.setText("_");
            this.digitView2.setText("_");
            this.digitView3.setText("_");
            this.digitView4.setText("_");
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
        }
    }

    // Puts the digit in the first empty slot
    final void fillNextSlot(String digit) {
        // When all four slots are already filled, no branch matches and the digit is dropped.
        if (this.digitView1.getText().toString().equalsIgnoreCase("_")) {
            this.digit1 = digit;
            this.digitView1.setText("*");
        } else if (this.digitView2.getText().toString().equalsIgnoreCase("_")) {
            this.digit2 = digit;
            this.digitView2.setText("*");
        } else if (this.digitView3.getText().toString().equalsIgnoreCase("_")) {
            this.digit3 = digit;
            this.digitView3.setText("*");
        } else if (this.digitView4.getText().toString().equalsIgnoreCase("_")) {
            this.digit4 = digit;
            this.digitView4.setText("*");
        }
    }

    /**
     * Single exit path, taken on a correct PIN.
     */
    private void closeScreen() {
        finish();
    }

    final void vibrate() {
        // Buzzes for 100 ms; any exception while getting or using the vibrator is printed and
        // swallowed, so the key press still completes without the buzz.
        try {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
