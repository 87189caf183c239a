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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

public class LockScreenActivity extends Activity {
    public static Context context;
    public static int screenWidth;
    public static int screenPadding;
    public static int screenHeight;
    public static Typeface typeface;
    public static String themeColor;
    public static String statusBarColor;
    Activity activity;
    SharedPreferences prefs;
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
    int baseSize;
    int spacing;
    int heightOffset;
    int boxInset;
    int keyWidth;
    int keyHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextView promptView;
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.lock_activity);
        context = this;
        this.activity = this;
        this.prefs = context.getSharedPreferences("com.lw.fancylauncher", 0);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenPadding = screenWidth / 60;
        themeColor = this.prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = this.prefs.getString("STATUS_BAR_COLOR", "000000");
        if (this.prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", 0);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor(new StringBuilder("#").append(statusBarColor).toString()));
        }
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.baseSize = screenWidth / 5;
        this.baseSize += 20;
        this.spacing = screenWidth / 30;
        this.heightOffset = screenWidth / 10;
        this.boxInset = screenWidth / 6;
        this.keyWidth = screenWidth / 3;
        this.keyHeight = (screenHeight / 2) / 4;
        LauncherHelper.setTextSizeAndTypeface((TextView) findViewById(R.id.textViewApp), AppState.unit16, typeface, 0);
        ((ImageView) findViewById(R.id.iVloclApp)).setImageResource(R.drawable.open_key);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.nextLayResetUI);
        LayoutParams layoutParams = new LayoutParams(-1, screenHeight / 2 + this.heightOffset);
        layoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.subLayout1);
        LayoutParams layoutParams2 = new LayoutParams(-1, screenHeight / 2 - this.heightOffset);
        layoutParams2.setMargins(0, 0, 0, 0);
        linearLayout2.setLayoutParams(layoutParams2);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.imgBackLay);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(10, Color.parseColor("#" + themeColor));
        gradientDrawable.setShape(1);
        gradientDrawable.setCornerRadius(10.0f);
        linearLayout3.setBackgroundDrawable(gradientDrawable);
        this.promptLabel = new TextView(context);
        LayoutParams layoutParams3 = new LayoutParams(-2, -2);
        layoutParams3.setMargins(0, 0, 0, 0);
        this.promptLabel.setLayoutParams(layoutParams3);
        this.promptLabel.setGravity(17);
        this.promptLabel.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.promptLabel, AppState.unit20, typeface, 0);
        this.promptLabel.setText(context.getResources().getString(R.string.pleaseEnterPass));
        promptView = this.promptLabel;
        promptView.setPadding(0, this.spacing, 0, this.spacing);
        linearLayout2.addView(this.promptLabel);
        LinearLayout linearLayout4 = new LinearLayout(context);
        LayoutParams layoutParams4 = new LayoutParams(screenWidth - this.boxInset, (this.boxInset / 2) + (this.boxInset / 3));
        layoutParams4.setMargins(0, 0, 0, 0);
        linearLayout4.setLayoutParams(layoutParams4);
        linearLayout4.setGravity(17);
        linearLayout4.setOrientation(0);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setStroke(2, Color.parseColor("#" + themeColor));
        gradientDrawable2.setShape(0);
        gradientDrawable2.setCornerRadius(10.0f);
        linearLayout4.setBackgroundDrawable(gradientDrawable2);
        linearLayout2.addView(linearLayout4);
        this.digitView1 = new TextView(context);
        LayoutParams layoutParams5 = new LayoutParams(-2, -2);
        this.digitView1.setLayoutParams(layoutParams5);
        this.digitView1.setGravity(17);
        this.digitView1.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView1, AppState.unit25, typeface, 0);
        this.digitView1.setText("_");
        linearLayout4.addView(this.digitView1);
        this.digitView2 = new TextView(context);
        LayoutParams layoutParams6 = new LayoutParams(-2, -2);
        layoutParams6.setMargins(this.spacing, 0, this.spacing, 0);
        this.digitView2.setLayoutParams(layoutParams6);
        this.digitView2.setGravity(17);
        this.digitView2.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView2, AppState.unit25, typeface, 0);
        this.digitView2.setText("_");
        linearLayout4.addView(this.digitView2);
        this.digitView3 = new TextView(context);
        LayoutParams layoutParams7 = new LayoutParams(-2, -2);
        layoutParams7.setMargins(0, 0, this.spacing, 0);
        this.digitView3.setLayoutParams(layoutParams7);
        this.digitView3.setGravity(17);
        this.digitView3.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView3, AppState.unit25, typeface, 0);
        this.digitView3.setText("_");
        linearLayout4.addView(this.digitView3);
        this.digitView4 = new TextView(context);
        LayoutParams layoutParams8 = new LayoutParams(-2, -2);
        layoutParams8.setMargins(0, 0, 0, 0);
        this.digitView4.setLayoutParams(layoutParams8);
        this.digitView4.setGravity(17);
        this.digitView4.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.digitView4, AppState.unit25, typeface, 0);
        this.digitView4.setText("_");
        linearLayout4.addView(this.digitView4);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(screenWidth, screenHeight / 20));
        textView.setGravity(21);
        textView.setText(context.getResources().getString(R.string.forgotPass));
        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit25, typeface, 0);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        linearLayout2.addView(textView);
        textView.setOnClickListener(new LockForgotPasswordListener(this));
        LinearLayout linearLayout5 = new LinearLayout(context);
        linearLayout5.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        linearLayout5.setGravity(17);
        linearLayout5.setOrientation(0);
        linearLayout.addView(linearLayout5);
        createKeyButton(linearLayout5, "1", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey1Listener(this));
        createKeyButton(linearLayout5, "2", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey2Listener(this));
        createKeyButton(linearLayout5, "3", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey3Listener(this));
        LinearLayout linearLayout6 = new LinearLayout(context);
        linearLayout6.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        linearLayout6.setGravity(17);
        linearLayout6.setOrientation(0);
        linearLayout.addView(linearLayout6);
        createKeyButton(linearLayout6, "4", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey4Listener(this));
        createKeyButton(linearLayout6, "5", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey5Listener(this));
        createKeyButton(linearLayout6, "6", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey6Listener(this));
        LinearLayout linearLayout7 = new LinearLayout(context);
        linearLayout7.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        linearLayout7.setOrientation(0);
        linearLayout7.setGravity(17);
        linearLayout.addView(linearLayout7);
        createKeyButton(linearLayout7, "7", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey7Listener(this));
        createKeyButton(linearLayout7, "8", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey8Listener(this));
        createKeyButton(linearLayout7, "9", this.keyWidth, this.keyHeight).setOnClickListener(new LockKey9Listener(this));
        LinearLayout linearLayout8 = new LinearLayout(context);
        linearLayout8.setLayoutParams(new LayoutParams(screenWidth, this.keyHeight));
        linearLayout8.setGravity(17);
        linearLayout8.setOrientation(0);
        linearLayout.addView(linearLayout8);
        createKeyButton(linearLayout8, "0", this.keyWidth * 2, this.keyHeight).setOnClickListener(new LockKey0Listener(this));
        createKeyButton(linearLayout8, context.getResources().getString(R.string.clr), this.keyWidth, this.keyHeight).setOnClickListener(new LockClearKeyListener(this));
        LauncherHelper.applyImmersiveMode(this.activity);
    }

    @TargetApi(16)
    private LinearLayout createKeyButton(LinearLayout linearLayout, String text, int width, int height) {
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new LayoutParams(width, height));
        linearLayout2.setGravity(17);
        linearLayout2.setOrientation(1);
        linearLayout2.setPadding(5, 5, 5, 5);
        linearLayout.addView(linearLayout2);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(width, height));
        textView.setText(text);
        textView.setGravity(17);
        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit16, typeface, 0);
        textView.setTextColor(-1);
        textView.setBackgroundColor(Color.parseColor("#" + themeColor));
        linearLayout2.addView(textView);
        return linearLayout2;
    }

    @Override
    public void onBackPressed() {
        HiddenAppsActivity.activity.finish();
        finish();
    }

    // Fills the next empty slot; once all four are set, compares with the saved password
    final void enterDigit(String digit) {
        fillNextSlot(digit);
        if (!this.digitView4.getText().toString().equalsIgnoreCase("_")) {
            if (this.prefs.getString("SAVED_PASSWORD", "0000").equals(this.digit1 + this.digit2 + this.digit3 + this.digit4)) {
                closeScreen();
                return;
            }
            this.digit2 = "";
            this.digit3 = "";
            this.digit4 = "";
            this.digit1 = "";
            this.digitView1.setText("_");
            this.digitView2.setText("_");
            this.digitView3.setText("_");
            this.digitView4.setText("_");
            Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.wrongPass), 0).show();
        }
    }

    // Puts the digit in the first empty slot
    final void fillNextSlot(String digit) {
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

    private void closeScreen() {
        finish();
    }

    final void vibrate3() {
        try {
            ((Vibrator) getSystemService("vibrator")).vibrate(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
