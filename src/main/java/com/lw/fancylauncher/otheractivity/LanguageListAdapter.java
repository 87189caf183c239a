/*
 * Draws each row of the language list with black text and the font size and typeface that
 * LanguageActivity stored in its static fields.
 */
package com.lw.fancylauncher.otheractivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lw.fancylauncher.LauncherHelper;

import java.util.List;

class LanguageListAdapter extends ArrayAdapter<String> {
    final LanguageActivity languageActivity;

    LanguageListAdapter(LanguageActivity languageActivity, Context context,
                        int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.languageActivity = languageActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter builds or reuses the row from the layout passed to the constructor, so that
        // layout's root must be a TextView for this cast.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.BLACK);
        // The size is unitSize times 5/2, for example 18 * 5 / 2 = 45 on a 1080-pixel-wide screen.
        LauncherHelper.setTextSizeAndTypeface(v,LanguageActivity.unitSize*5/2,LanguageActivity.typeface, Typeface.NORMAL);
        return v;
    }
}
