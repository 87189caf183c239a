/*
 * Deletes the last character of the shared dialer number field on each tap.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

class BackspaceClickListener implements View.OnClickListener {
	final PrimaryFragmentFactory owner;

	BackspaceClickListener(final PrimaryFragmentFactory owner) {
		this.owner = owner;
	}

	public void onClick(final View view) {
		int input_length;

		input_length = PrimaryFragmentFactory.numberField.getText().length();

		// An empty field is left unchanged, because delete(-1, 0) would be out of range.
		if (input_length > 0) {
			PrimaryFragmentFactory.numberField.getText().delete(input_length - 1, input_length);
		}
	}
}
