/*
 * Feeds the hidden-apps list, where each entry is a string "class##package". getView resolves each
 * entry to an activity label and shows it with a round icon tinted by the THEME_COLOR preference,
 * plus a lock control. Taps on the icon frame or the title hand the entry to
 * LauncherHelper.launchFirstAvailable. Taps on the lock icon or its label call removeApp, which
 * deletes the entry from LauncherDatabase and from the list, refreshes the rows and swaps in the
 * empty-list text when nothing is left. Sizes, fonts, preferences and those two views are read
 * from static fields of HiddenAppsActivity and LockScreenActivity, so those must be set before the
 * list binds.
 */
package com.lw.fancylauncher.hiddenapps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.database.LauncherDatabase;
import com.lw.fancylauncher.hiddenapps.activities.HiddenAppsActivity;
import com.lw.fancylauncher.hiddenapps.activities.LockScreenActivity;

import java.util.ArrayList;

public class HiddenAppsAdapter extends BaseAdapter {

    /**
     * Stored as given, not copied, so removeApp also shrinks the caller's list; the click
     * listeners read entries and context straight from these fields.
     */
    ArrayList<String> items;
    Context context;

    public HiddenAppsAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {


        final ViewHolder holder;
        // Expected as six hex digits RRGGBB (default "00FF00"). It is read on every bind, so a
        // changed theme shows once rows rebind; a value parseColor cannot read throws below and
        // blanks the row.
        final String themeColor = HiddenAppsActivity.prefs.getString("THEME_COLOR", "00FF00");

        // A null convertView means a fresh row: inflate it once and cache its child views in a
        // ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.listitem_folder_apps, null);

            holder = new ViewHolder();
            holder.folderLayout = convertView.findViewById(R.id.listItemFolder);
            holder.titleView = convertView.findViewById(R.id.appfolder_name_tv);
            holder.folderIcon = convertView.findViewById(R.id.allappfolder_icon_iv);
            holder.lockLabel = convertView.findViewById(R.id.tVLockUnlock);
            holder.frameLayout = convertView.findViewById(R.id.allappsFolderframe);
            holder.lockIcon = convertView.findViewById(R.id.lock_unlock_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // An entry without "##", or an activity that no longer resolves, throws here; the
            // catch below returns the row blank and inert, as a fresh one is, so that a recycled
            // row shows and acts for no other app.
            final String[] tagValue = items.get(i).split("##");
            final String label;

            holder.titleView.setSingleLine(true);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);


            Intent intent = new Intent();
            // ComponentName takes package then class, so an entry lists the class first:
            // "com.x.Main##com.x" gives package com.x and class com.x.Main.
            intent.setComponent(new ComponentName(tagValue[1], tagValue[0]));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            label = String.valueOf(resolveInfo.loadLabel(context.getPackageManager()));
            holder.titleView.setText(label);
            LauncherHelper.setTextSizeAndTypeface(holder.titleView, AppState.unit25, HiddenAppsActivity.typeface, Typeface.NORMAL);

            // These position tags are what removeApp reads back from the clicked view.
            holder.lockIcon.setTag(i);
            holder.lockLabel.setTag(i);

            holder.lockIcon.setColorFilter(Color.parseColor("#" + themeColor));
            holder.lockLabel.setVisibility(View.VISIBLE);
            holder.lockLabel.setTextColor(Color.parseColor("#" + themeColor));

            LauncherHelper.setTextSizeAndTypeface(holder.lockLabel, AppState.unit22, HiddenAppsActivity.typeface, Typeface.NORMAL);

            // The icon frame is a square one sixth of the screen wide, with the icon inset by a
            // quarter of that: a 1080 px screen gives a 180 px frame and 45 px padding.
            int frameSize = (HiddenAppsActivity.screenWidth / 6);
            holder.frameLayout.getLayoutParams().width = frameSize;
            holder.frameLayout.getLayoutParams().height = frameSize;
            int padding = frameSize / 4;
            holder.folderIcon.setPadding(padding, padding, padding, padding);

            // Transparent fill ("#00" plus the color) inside a theme-colored ring one fifth of
            // screenPadding wide. It stays the background only below JELLY_BEAN, where
            // setBackground is unavailable.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(Color.parseColor("#00" + themeColor));
            gradientDrawable.setStroke(LockScreenActivity.screenPadding / 5, Color.parseColor("#" + themeColor));
            holder.folderIcon.setBackgroundDrawable(gradientDrawable);

            // From JELLY_BEAN on, this replaces the ring above. Its fill fades from about 45%
            // opacity at the bottom (alpha 0x73) through about 30% and 15% to transparent at the
            // top, inside the same ring.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{Color.parseColor("#73" + themeColor), Color.parseColor("#4D" + themeColor), Color.parseColor("#26" + themeColor), Color.parseColor("#00" + themeColor)});
            gd.setShape(GradientDrawable.OVAL);
            gd.setStroke(LockScreenActivity.screenPadding / 5, Color.parseColor("#" + themeColor));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                holder.folderIcon.setBackground(gd);
            LauncherHelper.loadTileIcon(context, holder.folderIcon, items.get(i));

            // Listeners are rebuilt on every bind because a recycled row may now stand for another
            // position.
            holder.lockIcon.setOnClickListener(new UnhideClickListener(this, i, label));

            holder.lockLabel.setOnClickListener(new UnhideLabelClickListener(this, i, label));

            holder.titleView.setOnClickListener(new LaunchAppClickListener(this, i));

            holder.frameLayout.setOnClickListener(new LaunchFolderClickListener(this, i));

        } catch (Exception ignored) {
            holder.titleView.setText("");
            holder.folderIcon.setImageDrawable(null);
            holder.lockIcon.setOnClickListener(null);
            holder.lockLabel.setOnClickListener(null);
            holder.titleView.setOnClickListener(null);
            holder.frameLayout.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * The database row is found by the entry at the clicked view's tag, and the list entry by i;
     * getView sets both from the same position, so they agree. notifyDataSetChanged then rebinds
     * every row, giving the listeners the new positions.
     */
    final void removeApp(View pos, int i, String label) {
        int ii = (int) pos.getTag();
        LauncherDatabase launcherDatabase = new LauncherDatabase(context);
        launcherDatabase.open();
        launcherDatabase.removeHiddenApp(items.get(ii));
        launcherDatabase.close();
        items.remove(i);
        notifyDataSetChanged();
        // The list can only become empty by removing its single entry, which sits at index 0, so
        // these checks swap in the empty-state text exactly then.
        if (i == 0) {
            if (items.size() == 0) {
                HiddenAppsActivity.hiddenAppsList.setVisibility(View.GONE);
                HiddenAppsActivity.noHiddenAppsText.setVisibility(View.VISIBLE);
            }
        }
        HiddenAppsActivity.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        Toast.makeText(context, label + " " + context.getResources().getString(R.string.appVisible), Toast.LENGTH_LONG).show();
    }

    /**
     * Holds a row's child views, found once when the row is inflated and reused on every later
     * bind.
     */
    static class ViewHolder {

        LinearLayout folderLayout;
        FrameLayout frameLayout;
        TextView titleView, lockLabel;
        ImageView folderIcon, lockIcon;

    }

}
