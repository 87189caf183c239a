/*
 * Receives system-dialog-close broadcasts for the given context between register() and
 * unregister(), and on each one calls exactly one method of the callback. The callback is used
 * without a null check, so setCloseListener must come before register.
 */
package com.lw.fancylauncher.watcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for Intent.ACTION_CLOSE_SYSTEM_DIALOGS while registered and hands its reason to the
 * callback: "homekey" closes, anything else cancels.
 */
public class DialogCloseWatcher extends BroadcastReceiver {
    private final Context context;
    private DialogCloseCallback callback;

    public DialogCloseWatcher(Context context) {
        this.context = context;
    }

    public void setCloseListener(DialogCloseCallback callback) {
        this.callback = callback;
    }

    public void register() {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        // Must follow a register() on the same context; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal keeps a missing "reason" extra from throwing; such a
        // broadcast goes to onCancel.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            callback.onClose();
        } else {
            callback.onCancel();
        }
    }
}
