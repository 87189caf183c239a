package com.lw.fancylauncher;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Calls dismiss() on the held Snackbar when the view is clicked.
 */
class SnackbarDismissListener implements View.OnClickListener {
    final Snackbar snackbar;

    SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view) {
        snackbar.dismiss();
    }
}
