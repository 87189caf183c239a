/*
 * Long-press handler that empties the shared dialer number field.
 */
package com.lw.fancylauncher.controls;

import android.view.View;

class ClearLongClickListener implements View.OnLongClickListener {
	final PrimaryFragmentFactory owner;

	ClearLongClickListener(final PrimaryFragmentFactory owner) {
		this.owner = owner;
	}

	public boolean onLongClick(final View view) {
		PrimaryFragmentFactory.numberField.getText().clear();

		// Returning false leaves the long press unhandled, so the click handler may still fire
		// afterwards.
		return false;
	}
}
