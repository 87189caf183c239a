/*
 * Builds the security-answer page. It inflates security_que_answer, sizes and styles its views
 * from the screen size and the THEME_COLOR preference, and wires the done button to
 * SecurityAnswerClickListener, which reads the prefs and context stored here. Padding is a
 * thirtieth of the screen width, and every border uses the theme color as #RRGGBB. The
 * selected-question view is kept in a public static field, so other code can reach it without this
 * fragment, and each onCreateView replaces it. newInstance passes an int under "val", which
 * onCreate reads into value.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.ConfigureActivity;

public class SecurityAnswerFragment extends android.support.v4.app.Fragment {

    private static SecurityAnswerFragment instance=new SecurityAnswerFragment();
    Bundle savedstate;
    int value;
    /**
     * mContext and prefs are read by SecurityAnswerClickListener. Both are set only in
     * onCreateView, so they are null until the view is created.
     */
    Context mContext;
    int sWidth;
    int sHeight;
    int topValue;
    int bottomValue;
    int padding;
    SharedPreferences prefs;
    public static TextView selectedQueView;

    /**
     * The int travels in the argument bundle, which the fragment keeps when it is re-created.
     */
    public static SecurityAnswerFragment newInstance(int teamNo) {


        SecurityAnswerFragment f = new SecurityAnswerFragment();
        Bundle b = new Bundle();
        b.putInt("val", teamNo);
        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.security_que_answer, container, false);
        mContext = getActivity();

        // Example for a 1080 x 1920 screen: topValue 384, bottomValue 240, padding 36.
        sWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        sHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        topValue = sHeight / 5;
        bottomValue = sHeight / 8;
        padding=sWidth/30;
        // The same private preference file that SecurityAnswerClickListener writes the answer and
        // the configured flag into.
        prefs = mContext.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
        // Six hex digits, default "00FF00". Every parseColor below prepends "#", and a value it
        // cannot read throws out of onCreateView.
        String color = prefs.getString("THEME_COLOR", "00FF00");


        LinearLayout backgroundImage=v.findViewById(R.id.backgroundImgAns);
        GradientDrawable gd=new GradientDrawable();
        gd.setStroke(10,Color.parseColor("#"+color));
        gd.setShape(GradientDrawable.OVAL);
        gd.setCornerRadius(5.0f);
        backgroundImage.setBackgroundDrawable(gd);
        // Shifted down by a twentieth of the width (54 px on a 1080 px screen); textView3 below is
        // shifted by a twenty-fifth (43 px).
        backgroundImage.setY(sWidth/20);


        TextView textView3=v.findViewById(R.id.textView3);
        LauncherHelper.setTextSizeAndTypeface(textView3,AppState.unit16, ConfigureActivity.font, Typeface.NORMAL);
        textView3.setY(sWidth/25);

        TextView selectQueText=v.findViewById(R.id.selectQueTv);
        selectQueText.setPadding(padding,padding,padding,padding);
        selectQueText.setTextColor(Color.parseColor("#"+color));
        LauncherHelper.setTextSizeAndTypeface(selectQueText,AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        selectedQueView=v.findViewById(R.id.selectQueShowTv);
        // The width plus both margins equals the screen width: 1080 - 2*36 = 1008, plus 36 on each
        // side. The answer field below uses the same sizing.
        LinearLayout.LayoutParams selectLayoutPrams= new LinearLayout.LayoutParams(sWidth-2*padding, LinearLayout.LayoutParams.WRAP_CONTENT);
        selectLayoutPrams.setMargins(padding,0,padding,0);
        selectedQueView.setLayoutParams(selectLayoutPrams);
        LauncherHelper.setTextSizeAndTypeface(selectedQueView,AppState.unit14, ConfigureActivity.font, Typeface.NORMAL);
        GradientDrawable gradientDrawable2=new GradientDrawable();
        gradientDrawable2.setStroke(2,Color.parseColor("#"+color));
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setCornerRadius(5.0f);
        selectedQueView.setBackgroundDrawable(gradientDrawable2);

        TextView giveAnsText=v.findViewById(R.id.giveAnsTv);
        giveAnsText.setPadding(padding,padding,padding,padding);
        giveAnsText.setTextColor(Color.parseColor("#"+color));
        LauncherHelper.setTextSizeAndTypeface(giveAnsText,AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        EditText ansEditText=v.findViewById(R.id.editTextAnswer);
        LinearLayout.LayoutParams answerLayoutPrams= new LinearLayout.LayoutParams(sWidth-2*padding, LinearLayout.LayoutParams.WRAP_CONTENT);
        answerLayoutPrams.setMargins(padding,0,padding,0);
        ansEditText.setLayoutParams(answerLayoutPrams);
        LauncherHelper.setTextSizeAndTypeface(ansEditText,AppState.unit14, ConfigureActivity.font, Typeface.NORMAL);
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setStroke(2,Color.parseColor("#"+color));
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(5.0f);
        ansEditText.setBackgroundDrawable(gradientDrawable);

        LinearLayout bottomLayout=v.findViewById(R.id.bottomLayoutAns);
        // Its content is right-aligned within a width one padding less than the screen, set one
        // padding below the answer field.
        LinearLayout.LayoutParams bottomLayoutPrams= new LinearLayout.LayoutParams(sWidth-padding, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutPrams.setMargins(0,padding,0,0);
        bottomLayout.setLayoutParams(bottomLayoutPrams);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        TextView doneBtn=v.findViewById(R.id.doneBtn);
        GradientDrawable gradientDrawable3=new GradientDrawable();
        gradientDrawable3.setStroke(2,Color.parseColor("#"+color));
        gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable3.setCornerRadius(5.0f);
        doneBtn.setBackgroundDrawable(gradientDrawable3);
        LauncherHelper.setTextSizeAndTypeface(doneBtn,AppState.unit25, ConfigureActivity.font, Typeface.NORMAL);

        // The listener holds this fragment and reads mContext and prefs from it when tapped.
        doneBtn.setOnClickListener(new SecurityAnswerClickListener(this,ansEditText));

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The incoming state is kept in savedstate before the superclass call.
        this.savedstate = savedInstanceState;
        super.onCreate(savedInstanceState);
        // value is the "val" argument, or 1 when getArguments() returns null.
        value = getArguments()!=null ?getArguments().getInt("val"):1;
    }


}
