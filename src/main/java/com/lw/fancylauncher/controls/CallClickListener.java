/*
 * Turns a click into a phone call for whatever is typed in the static
 * PrimaryFragmentFactory.numberField. On API 23 and up it places the call only once CALL_PHONE is
 * granted, and otherwise asks for the permission through Launcher.activity. Below 23 it goes
 * straight to the same steps. Those steps show the callmes toast for an empty field, or else fire
 * ACTION_CALL and clear the field.
 */
package com.lw.fancylauncher.controls;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;

/**
 * Calls the number typed in numberField. On API 23 and up it needs CALL_PHONE first.
 */
class CallClickListener implements View.OnClickListener{
    final PrimaryFragmentFactory owner;
    final Context context;
    CallClickListener(PrimaryFragmentFactory owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission
                    (context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                try {
                    // Empty text means there is nothing to dial, so only the toast is shown and no
                    // intent is sent.
                    if (PrimaryFragmentFactory.numberField.getText().toString().equals("")) {
                        Toast.makeText(context, context.getResources().getString(R.string.callmes), Toast.LENGTH_SHORT).show();
                    } else {
                        // Uri.encode escapes the typed text so characters such as spaces or '#'
                        // stay part of the number; "555 12#" becomes tel:555%2012%23.
                        Uri uri = Uri.parse("tel:" + Uri.encode(PrimaryFragmentFactory.numberField.getText()
                                .toString()));
                        context.startActivity(new Intent(Intent.ACTION_CALL, uri));
                        // The field is cleared only after startActivity returns, so if it throws
                        // ActivityNotFoundException the typed number stays.
                        PrimaryFragmentFactory.numberField.setText("");
                    }
                } catch (ActivityNotFoundException ex)
                {
                    // no app can place the call; ignore
                }
            } else {
                // No call follows, so the user taps again after granting.
                ActivityCompat.requestPermissions(Launcher.activity, new String[]
                        {Manifest.permission.CALL_PHONE}, Launcher.permissionRequestCode);
            }
        } else {
            // Below API 23 CALL_PHONE is granted at install time, so no runtime check is made.
            try {
                if (PrimaryFragmentFactory.numberField.getText().toString().equals("")) {
                    Toast.makeText(context, context.getResources().getString(R.string.callmes), Toast.LENGTH_SHORT).show();
                } else {
                    Uri uri = Uri.parse("tel:" + Uri.encode(PrimaryFragmentFactory.numberField.getText()
                            .toString()));
                    context.startActivity(new Intent(Intent.ACTION_CALL, uri));
                    PrimaryFragmentFactory.numberField.setText("");
                }
            } catch (ActivityNotFoundException ex)
            {
                // no app can place the call; ignore
            }
        }
    }
}
