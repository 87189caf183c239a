/*
 * Handles the next button of the security-question page. An empty
 * SecurityQuestionFragment.question shows a toast; otherwise the question is saved as
 * SAVED_SECURITY_QUE and ConfigureActivity.pager moves to page index 2.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.R;
import com.lw.fancylauncher.hiddenapps.activities.ConfigureActivity;

class SecurityQueNextClickListener implements View.OnClickListener {

    final SecurityQuestionFragment fragment;

    SecurityQueNextClickListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // question must not be null here; the empty string marks that no question was chosen.
        if (SecurityQuestionFragment.question.equals("")) {
            Context context = fragment.context;
            Toast.makeText(context, context.getResources().getString(R.string.pleaseSelectQue), Toast.LENGTH_LONG).show();
        } else {
            fragment.preferences.edit().putString("SAVED_SECURITY_QUE", SecurityQuestionFragment.question).apply();
            ConfigureActivity.pager.setCurrentItem(2);
        }
    }
}
