/*
 * Lets the user recover a forgotten PIN by answering the stored security question. onCreate shows
 * the saved question and styles every view with the theme color and font from shared preferences.
 * One onClick, registered on the done button, the hint text and the back image, dispatches on view
 * id. A correct answer opens ResetPasswordLockScreen, a wrong one reveals the hint view and shows
 * a toast, tapping the hint shows the first character of the saved answer, and the back image
 * finishes the screen.
 */
package com.lw.fancylauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

public class ResetPassword extends Activity implements View.OnClickListener {
    public static Activity activity;
    Context context;
    public static Typeface typeface;
    public static int screenWidth;
    SharedPreferences prefs;
    public static int screenHeight;
    TextView doneButton;
    TextView hintView;
    EditText answerInput;
    ImageView backButton;
    TextView questionView;
    public static String statusBarColor;
    public static String themeColor;

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so any new clickable view needs its own case as well as
        // setOnClickListener(this).
        switch (v.getId()) {
            case R.id.doneBtn:
                // Case-insensitive match against SAVED_SECURITY_ANS, so Paris and paris both pass,
                // with a fallback string used when no answer is stored.
                if (this.prefs.getString("SAVED_SECURITY_ANS", "none").equalsIgnoreCase(this.answerInput.getText().toString())) {
                    // This screen is not finished first, so it stays under the new one.
                    startActivity(new Intent(this, ResetPasswordLockScreen.class));
                    return;
                }
                // A wrong answer makes the hint view visible and leaves the typed text in place.
                this.hintView.setVisibility(View.VISIBLE);
                Toast.makeText(this, getResources().getString(R.string.answerDoesnotMAtch), 1).show();
                return;
            case R.id.hintTv:
                // Appends the saved answer's first character to the hint text, e.g. an answer of
                // Paris shows the hint text followed by a space and P.
                this.hintView.setText(getResources().getString(R.string.answerHint) + " " + this.prefs.getString("SAVED_SECURITY_ANS", "none").charAt(0));
                return;
            case R.id.imageView:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        activity = this;
        this.context = this;
        // Same preferences file as the other hidden-apps screens.
        this.prefs = this.context.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Colors are stored without the leading #, which is added at each parse.
        themeColor = this.prefs.getString("THEME_COLOR", "00FF00");
        statusBarColor = this.prefs.getString("STATUS_BAR_COLOR", "000000");
        if (this.prefs.getBoolean("IS_FONT_DIGITAL", true)) {
            typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/digital-7.ttf");
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }

        // setStatusBarColor needs API 21 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#" + statusBarColor));
        }

        screenHeight = getResources().getDisplayMetrics().heightPixels;
        TextView textView = findViewById(R.id.textView);
        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit10, typeface, Typeface.NORMAL);
        // Padding is a sixtieth of the screen width, 18px at 1080px.
        int padding = screenWidth / 60;
        textView.setPadding(padding, padding, padding, padding);

        this.answerInput = findViewById(R.id.editText);
        LauncherHelper.setTextSizeAndTypeface(this.answerInput, AppState.unit20, typeface, Typeface.NORMAL);

        this.questionView = findViewById(R.id.textView4);

        this.doneButton = findViewById(R.id.doneBtn);

        this.backButton = findViewById(R.id.imageView);

        this.hintView = findViewById(R.id.hintTv);
        this.hintView.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(this.hintView, AppState.unit20, typeface, Typeface.NORMAL);

        this.doneButton.setOnClickListener(this);
        LauncherHelper.setTextSizeAndTypeface(this.doneButton, AppState.unit20, typeface, Typeface.NORMAL);

        this.backButton.setOnClickListener(this);
        this.hintView.setOnClickListener(this);
        LauncherHelper.setTextSizeAndTypeface(this.hintView, AppState.unit20, typeface, Typeface.NORMAL);

        TextView textView2 = findViewById(R.id.textView2);
        textView2.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(textView2, AppState.unit20, typeface, Typeface.NORMAL);

        TextView textView3 = findViewById(R.id.textView5);
        textView3.setTextColor(Color.parseColor("#" + themeColor));
        LauncherHelper.setTextSizeAndTypeface(textView3, AppState.unit20, typeface, Typeface.NORMAL);

        // Each bordered view gets its own drawable instance, since a Drawable keeps a single
        // callback and is meant to back one view at a time.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(2, Color.parseColor("#" + themeColor));
        this.questionView.setBackgroundDrawable(gradientDrawable);

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(2, Color.parseColor("#" + themeColor));
        this.answerInput.setBackgroundDrawable(gradientDrawable);

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(10.0f);
        gradientDrawable.setStroke(2, Color.parseColor("#" + themeColor));
        this.doneButton.setBackgroundDrawable(gradientDrawable);

        // A fixed placeholder is shown when no question has been saved.
        String savedQuestion = this.prefs.getString("SAVED_SECURITY_QUE", "no question");
        this.questionView.setText(savedQuestion);
        LauncherHelper.setTextSizeAndTypeface(this.questionView, AppState.unit20, typeface, Typeface.NORMAL);
        // Immersive mode is applied after all views are set up.
        LauncherHelper.applyImmersiveMode(activity);
    }
}
