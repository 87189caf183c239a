/*
 * Broadcast receiver that records a package install as a boolean flag in the app's private
 * preferences, where later code can read it.
 */
package com.lw.fancylauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives connectivity changes and package additions. A package broadcast sets
 * IS_PACKAGE_ADDED_REMOVED, so the next onResume reloads the app drawer.
 */
public class AppListner extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every other action, connectivity changes included, falls through untouched; this
        // receiver only ever sets the flag to true and never clears it.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // apply() writes asynchronously, so onReceive returns without waiting for the disk.
            context.getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE).edit()
                    .putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        }
    }
}
