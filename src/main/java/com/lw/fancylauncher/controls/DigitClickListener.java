/*
 * Handles a tap on one dialer key: it optionally vibrates, then appends the key's label to the
 * shared number field. The label is fixed per instance by PrimaryFragmentFactory.buildKey.
 */
package com.lw.fancylauncher.controls;

import android.content.SharedPreferences;
import android.view.View;

class DigitClickListener implements View.OnClickListener {
	final PrimaryFragmentFactory owner;

	DigitClickListener(final PrimaryFragmentFactory owner, final String number) {
		this.owner = owner;
		this.number = number;
	}

	final String number;

	public void onClick(final View view) {
		// Vibration stays on unless IS_BUTTON_VIB is stored as false in the owner's preferences.
		if (this.owner.preferences.getBoolean("IS_BUTTON_VIB", true)) {
			this.owner.vibrateOnPress();
		}

		// Each of the twelve labels 0-9, * and # appends itself. Any other label matches no case,
		// so the tap only vibrates. The field's 15-character filter drops appends past that
		// length.
		switch (this.number) {
		case "1":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "2":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "3":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "4":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "5":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "6":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "7":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "8":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "9":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "*":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "0":
			PrimaryFragmentFactory.numberField.append(this.number);

			break;
		case "#":
			PrimaryFragmentFactory.numberField.append("#");

			break;
		}
	}
}
