/*
 * Click handler that opens the privacy policy page in whatever app handles web links.
 */
package com.lw.fancylauncher.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final Context context;

    PrivacyPolicyClickListener(Context context){
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("http://apps.example/privacy_policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
