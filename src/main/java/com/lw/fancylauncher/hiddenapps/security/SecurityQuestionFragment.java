/*
 * Builds the security question screen from security_que_layout. onCreateView splits the screen
 * height into a header, a scrolling question list and a bottom bar, and draws borders and text in
 * the saved theme colour. It sets the shared font on the title, the radio buttons and the Next
 * button, then registers SecurityQueRadioListener and SecurityQueNextClickListener, each holding
 * this fragment. onCreate runs before onCreateView and copies the index given to newInstance into
 * questionIndex. getSelectedText maps a position in a radio group to its label.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.ConfigureActivity;

public class SecurityQuestionFragment extends android.support.v4.app.Fragment {

    Bundle savedState;
    String themeColor;
    SharedPreferences preferences;
    Context context;
    int screenWidth, screenHeight;

    /**
     * Read from the "val" argument in onCreate; it is 1 when the fragment has no arguments.
     */
    int questionIndex;

    /**
     * Pixel sizes computed from the display in onCreateView; see the worked split there.
     */
    int headerHeight, scrollHeight, bottomHeight,margin;

    ScrollView scrollView;

    TextView doneButton;

    /**
     * Starts empty and is never null within this class.
     */
    String answerText = "";

    /**
     * Static, so one value is shared by every instance of this fragment rather than kept per
     * screen.
     */
    public static String question = "";

    /**
     * Puts index under "val" in the arguments bundle, which onCreate reads back. Passing it
     * through setArguments rather than a constructor lets the framework supply it again when it
     * recreates the fragment.
     */
    public static SecurityQuestionFragment newInstance(int index) {

        SecurityQuestionFragment f = new SecurityQuestionFragment();

        Bundle args = new Bundle();
        args.putInt("val", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity serves as context for resources and preferences below.
        context = getActivity();

        View root = inflater.inflate(R.layout.security_que_layout, container, false);

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // For a 1080 x 1920 display: header 384, bottom 240, margin 36. The scroll area then gets
        // 1920 - 384 - (240 + 120) = 1176, leaving one and a half bottom bars below it.
        headerHeight = screenHeight / 5;
        bottomHeight = screenHeight / 8;
        margin = screenWidth/30;

        scrollHeight = screenHeight - headerHeight - (bottomHeight + (bottomHeight/2));

        // This is the same preferences file SetPasswordFragment reads. THEME_COLOR holds hex
        // digits without "#", with a default of 00FF00. Every parseColor below prepends "#", so a
        // stored value that is not 6 or 8 hex digits makes parseColor throw
        // IllegalArgumentException.
        preferences = context.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        themeColor = preferences.getString("THEME_COLOR", "00FF00");

        //code for building UI
        TextView textView = root.findViewById(R.id.textView3);

        LauncherHelper.setTextSizeAndTypeface(textView, AppState.unit16, ConfigureActivity.font, Typeface.NORMAL);

        LinearLayout imageLayout = root.findViewById(R.id.imageBackLay);

        GradientDrawable gd = new GradientDrawable();
        // A 10 px theme-coloured ring drawn as an oval around the image area.
        gd.setStroke(10, Color.parseColor("#" + themeColor)); //border color
        gd.setShape(GradientDrawable.OVAL);
        gd.setCornerRadius(5.0f);
        imageLayout.setBackgroundDrawable(gd);

        LinearLayout headerLayout = root.findViewById(R.id.headerLayQue);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth,headerHeight);

        // Only a top margin of half the base margin separates the header from the top edge.
        headerParams.setMargins(0,margin/2,0,0);

        headerLayout.setLayoutParams(headerParams);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        scrollView = root.findViewById(R.id.scrollView);

        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(screenWidth,scrollHeight);
        scrollParams.setMargins(0,margin,0,0);
        scrollView.setLayoutParams(scrollParams);

        LinearLayout bottomLayout = root.findViewById(R.id.bottomLayout);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(screenWidth,bottomHeight);
        bottomParams.setMargins(0,0,margin,0);
        bottomLayout.setLayoutParams(bottomParams);

        // Right-aligned, so the Next button sits at the right of the bottom bar, kept off the edge
        // by its own right margin.
        bottomLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);

        final TextView selectTv = root.findViewById(R.id.selectQueTv);
        selectTv.setTextColor(Color.parseColor("#" + themeColor));

        LauncherHelper.setTextSizeAndTypeface(selectTv,AppState.unit18, ConfigureActivity.font, Typeface.NORMAL);

        // A thin 2 px rounded rectangle frames the selection prompt in the theme colour.
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setStroke(2, Color.parseColor("#" + themeColor)); //border color
        gd1.setShape(GradientDrawable.RECTANGLE);
        gd1.setCornerRadius(10.0f);
        selectTv.setBackgroundDrawable(gd1);

        doneButton = root.findViewById(R.id.doneBtn);
        // The width is a fixed 150 px while the height is half the bottom bar; with a 240 px
        // bottom bar the button is 150 x 120.
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(150,bottomHeight/2);
        doneParams.setMargins(0,0,margin,0);
        doneButton.setLayoutParams(doneParams);
        doneButton.setText(context.getResources().getString(R.string.next));
        LauncherHelper.setTextSizeAndTypeface(doneButton,AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);
        doneButton.setTextColor(Color.parseColor("#" + themeColor));
        doneButton.setGravity(Gravity.CENTER);

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(10);
        gradientDrawable.setStroke(2, Color.parseColor("#" + themeColor));
        doneButton.setBackgroundDrawable(gradientDrawable);

        RadioGroup group = root.findViewById(R.id.radioGroup);

        int count = group.getChildCount();

        // Only RadioButton children get the font and size; any other child of the group is left as
        // laid out.
        for (int loopCount = 0; loopCount < count; loopCount++) {

            View view = group.getChildAt(loopCount);

            if (view instanceof RadioButton) {

                RadioButton radioButton=(RadioButton)view;

                LauncherHelper.setTextSizeAndTypeface(radioButton,AppState.unit14, ConfigureActivity.font, Typeface.NORMAL);
            }

        }

        // Both listeners receive this fragment, so they act through its fields and methods.
        group.setOnCheckedChangeListener(new SecurityQueRadioListener(this));

        doneButton.setOnClickListener(new SecurityQueNextClickListener(this));

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Stores the incoming state before super.onCreate.
        savedState = savedInstanceState;

        super.onCreate(savedInstanceState);

        questionIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    String getSelectedText(int selectedId, RadioGroup group) {

        // selectedId is used as a child position, not as a view ID. Any child at that position
        // that is not a RadioButton throws ClassCastException.
        RadioButton radioButton = (RadioButton) group.getChildAt(selectedId);

        // getChildAt gives null for a position outside the group, so an out-of-range index or
        // missing text yields an empty string.
        if (radioButton != null && radioButton.getText() != null) {

            return String.valueOf(radioButton.getText());

        } else {

            return "";
        }
    }
}
