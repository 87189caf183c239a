/*
 * Handles the Clear key on the SetPasswordFragment keypad: each press may vibrate, plays the click
 * animation on the key, and blanks one filled digit slot.
 */
package com.lw.fancylauncher.hiddenapps.security;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.lw.fancylauncher.R;

class ClearKeyListener implements View.OnClickListener{

    final SetPasswordFragment setPasswordFragment;

    ClearKeyListener(SetPasswordFragment setPasswordFragment) {
        this.setPasswordFragment=setPasswordFragment;
    }

    @Override
    public void onClick(View v) {
        setPasswordFragment.vibrate();
        v.startAnimation(AnimationUtils.loadAnimation(SetPasswordFragment.appContext, R.anim.image_click));
        // Checks slots from digit4 back to digit1 and resets only the first one not showing "_",
        // so each press erases one digit from the right. With all four blank, nothing changes.
        // Only the shown text is reset; enterDigit later overwrites the matching entered value
        // when that slot is filled again.
        if (!(SetPasswordFragment.digit4.getText().toString().equalsIgnoreCase("_"))) {
            SetPasswordFragment.digit4.setText("_");
        } else if (!(SetPasswordFragment.digit3.getText().toString().equalsIgnoreCase("_"))) {
            SetPasswordFragment.digit3.setText("_");
        } else if (!(SetPasswordFragment.digit2.getText().toString().equalsIgnoreCase("_"))) {
            SetPasswordFragment.digit2.setText("_");
        } else if (!(SetPasswordFragment.digit1.getText().toString().equalsIgnoreCase("_"))) {
            SetPasswordFragment.digit1.setText("_");
        }
    }
}
