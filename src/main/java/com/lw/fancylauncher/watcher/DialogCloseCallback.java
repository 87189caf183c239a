/*
 * Callback with one method per outcome of a system dialog close.
 */
package com.lw.fancylauncher.watcher;

/**
 * Told by DialogCloseWatcher when the system closes its dialogs: onClose for the Home key,
 * onCancel for any other reason.
 */
public interface DialogCloseCallback {
    void onClose();

    void onCancel();
}
