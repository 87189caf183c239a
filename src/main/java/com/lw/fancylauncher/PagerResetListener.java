/*
 * When a watched dialog closes, moves the shared pager back to page 0 if the pager exists and
 * shows another page. Cancelling leaves the page as it is.
 */
package com.lw.fancylauncher;

import com.lw.fancylauncher.watcher.DialogCloseCallback;

class PagerResetListener implements DialogCloseCallback {
    final Launcher launcher;

    PagerResetListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onClose() {
        if (Launcher.pager != null && Launcher.pager.getCurrentItem() != 0) {
            Launcher.pager.setCurrentItem(0);
        }
    }
}
