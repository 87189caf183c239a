/*
 * Keeps SecurityQuestionFragment.question in step with the checked radio button, which
 * SecurityQueNextClickListener later saves. Each id radioN maps to index N-1 (radio1 to 0, radio11
 * to 10). The text comes from the fragment's getSelectedText for that index and the group.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.widget.RadioGroup;

import com.lw.fancylauncher.R;

class SecurityQueRadioListener implements RadioGroup.OnCheckedChangeListener {

    final SecurityQuestionFragment fragment;

    SecurityQueRadioListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        group.getCheckedRadioButtonId();
        // The cases are not in numeric order, but each follows the radioN to N-1 rule; an id not
        // listed here leaves question unchanged.
        switch (checkedId) {
            case R.id.radio1:
                SecurityQuestionFragment.question = fragment.getSelectedText(0, group);
                break;
            case R.id.radio10:
                SecurityQuestionFragment.question = fragment.getSelectedText(9, group);
                break;
            case R.id.radio11:
                SecurityQuestionFragment.question = fragment.getSelectedText(10, group);
                break;
            case R.id.radio2:
                SecurityQuestionFragment.question = fragment.getSelectedText(1, group);
                break;
            case R.id.radio3:
                SecurityQuestionFragment.question = fragment.getSelectedText(2, group);
                break;
            case R.id.radio4:
                SecurityQuestionFragment.question = fragment.getSelectedText(3, group);
                break;
            case R.id.radio5:
                SecurityQuestionFragment.question = fragment.getSelectedText(4, group);
                break;
            case R.id.radio6:
                SecurityQuestionFragment.question = fragment.getSelectedText(5, group);
                break;
            case R.id.radio7:
                SecurityQuestionFragment.question = fragment.getSelectedText(6, group);
                break;
            case R.id.radio8:
                SecurityQuestionFragment.question = fragment.getSelectedText(7, group);
                break;
            case R.id.radio9:
                SecurityQuestionFragment.question = fragment.getSelectedText(8, group);
                break;
        }
    }
}
