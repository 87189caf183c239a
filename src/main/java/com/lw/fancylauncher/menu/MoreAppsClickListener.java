/*
 * Builds a store search from this app's package with its last segment dropped, so
 * com.lw.fancylauncher searches for com.lw.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Opens the store's search for the maker's other apps: those whose package starts as this one's.
class MoreAppsClickListener implements View.OnClickListener {
    final Context context;

    MoreAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String packageName = context.getPackageName();
        // Android package names always contain a dot, so lastIndexOf is never -1 here.
        String prefix = packageName.substring(0, packageName.lastIndexOf('.'));
        // Any launch failure, such as no app handling market: links, is swallowed and the click
        // does nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://search?q=" + prefix)));
        } catch (Exception ignored) {
        }
    }
}
