/*
 * Click handler that starts the language selection activity from the stored Context.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lw.fancylauncher.otheractivity.LanguageActivity;

class LanguageClickListener implements View.OnClickListener {

    final Context context;

    LanguageClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A non-Activity Context would need FLAG_ACTIVITY_NEW_TASK for this call.
        context.startActivity(new Intent(context, LanguageActivity.class));
    }
}
