/*
 * Click handler that opens the user's mail apps through a chooser, with a feedback message
 * prefilled from string resources. If launching fails, it shows a short toast instead of crashing.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.R;

class FeedbackClickListener implements View.OnClickListener {

    final Context context;

    FeedbackClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The subject reads as the localized feedback label, a colon, then the app name; the
            // body is a localized prompt followed by a newline.
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.feedback) + ": " + context.getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.writeYourFeedbackHere) + "\n");
            intent.setData(Uri.parse("mailto: feedback@apps.example"));
            // The chooser lists the apps that handle the mailto data set above; any exception
            // thrown here is caught below.
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.feedback)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.no_default_app_found), Toast.LENGTH_SHORT).show();
        }
    }
}
