/*
 * Click handler that starts the wallpaper background activity from the stored Context.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.otheractivity.BackGroundWallpaper;

class WallpaperClickListener implements View.OnClickListener {

    final Context context;

    WallpaperClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The Intent carries only its target class, with no extras.
        context.startActivity(new Intent(context, BackGroundWallpaper.class));
    }
}
