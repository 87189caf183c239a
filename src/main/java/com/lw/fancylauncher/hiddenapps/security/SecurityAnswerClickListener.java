/*
 * Handles the done button of the security-answer page. An empty answer only shows a toast. Any
 * other text, spaces included, is saved as SAVED_SECURITY_ANS, a toast confirms it,
 * IS_CONFIGURATION_DONE is set true and the static ConfigureActivity.activity is finished.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.ConfigureActivity;

class SecurityAnswerClickListener implements View.OnClickListener {

    final SecurityAnswerFragment fragment;
    final EditText answerText;

    SecurityAnswerClickListener(SecurityAnswerFragment fragment, EditText ansET) {
        this.fragment = fragment;
        answerText = ansET;
    }

    @Override
    public void onClick(View v) {
        if (answerText.getText().toString().equals("")) {
            Context context = fragment.mContext;
            Toast.makeText(context, context.getResources().getString(R.string.plsProvideAnswer), Toast.LENGTH_LONG).show();
        } else {
            fragment.prefs.edit().putString("SAVED_SECURITY_ANS", answerText.getText().toString()).apply();
            Context context = fragment.mContext;
            Toast.makeText(context, context.getResources().getString(R.string.savedSuccessfully), Toast.LENGTH_LONG).show();
            // The flag is written after the answer, so once it reads true the answer is already
            // stored.
            fragment.prefs.edit().putBoolean("IS_CONFIGURATION_DONE", true).apply();
            ConfigureActivity.activity.finish();
        }
    }
}
