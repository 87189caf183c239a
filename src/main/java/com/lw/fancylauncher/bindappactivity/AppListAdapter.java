/*
 * Feeds a ListView one flat list that mixes letter headers (SectionItem) and app rows (AppItem),
 * both subclasses of the empty ListEntry base. getItemViewType and getViewTypeCount keep the two
 * kinds in separate recycle pools, so a reused convertView always has the layout its branch in
 * getView expects. App rows take their sizes, font and context from BindAppActivity's static
 * fields. Each app row is tagged with its activity##package key and label, which
 * BindAppActivity.onListItemClick reads back.
 */
package com.lw.fancylauncher.bindappactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.drawer.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    /**
     * Stays null until setItems is called, and getCount and getItem read it with no check, so
     * setItems must run before the adapter is attached to a list.
     */
    private List<ListEntry> items;

    /**
     * Only swaps the reference and does not call notifyDataSetChanged; in the shown code it is
     * always followed by setAdapter, which makes the list rebuild its rows.
     */
    public void setItems(List<ListEntry> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * Returns 1 for a SectionItem and 0 for any other entry; the values must stay below
     * getViewTypeCount, since the list uses them as indexes into its recycle bins.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof SectionItem)
            return 1;

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A non-null convertView has the same view type as this position, so the ids looked up
        // below exist in it.
        View view = convertView;
        // app row
        if (getItemViewType(position) == 0) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_item, parent, false);
            }
            AppItem appitem = (AppItem) getItem(position);

            TextView appName = view.findViewById(R.id.appNameTextView);

            // Recycled rows are styled again on each bind, so a row never keeps stale settings.
            LauncherHelper.setTextSizeAndTypeface(appName, AppState.unit25, BindAppActivity.font, Typeface.NORMAL);

            LinearLayout llcont=view.findViewById(R.id.llContainer);

            // Starts one full row width to the right and slides to its place in 150 ms, and this
            // runs on every bind, including rows that appear while scrolling.
            Animation animSlide = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animSlide.setDuration(150);
            animSlide.setRepeatCount(0);
            animSlide.setRepeatMode(0);
            llcont.startAnimation(animSlide);


            // A seventh of the screen width is both the row height and the icon square; for
            // example, 1080 px gives 154 px.
            final int appIconSize = BindAppActivity.screenWidth/7;

            LinearLayout l = view.findViewById(R.id.listrow);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    appIconSize);
            // With a 1080 px screen, unitSize is 18, so the margins are 18 px on the left and 36
            // px on top.
            params.setMargins(BindAppActivity.unitSize,  BindAppActivity.unitSize*2,0,0);
            l.setLayoutParams(params);
            l.setBackgroundColor(Color.TRANSPARENT);



            RelativeLayout allappsiconBackground = view.findViewById(R.id.allappsiconbackground);
            allappsiconBackground.getLayoutParams().width = appIconSize;
            allappsiconBackground.getLayoutParams().height = appIconSize;
            allappsiconBackground.setBackgroundColor(Color.TRANSPARENT);

            RelativeLayout allappsicon = view.findViewById(R.id.allappsicon);
            allappsicon.getLayoutParams().width = appIconSize;
            allappsicon.getLayoutParams().height = appIconSize;
            // Padding of two units on each side shrinks the image inside its fixed square.
            allappsicon.setPadding(BindAppActivity.unitSize*2, BindAppActivity.unitSize*2, BindAppActivity.unitSize*2, BindAppActivity.unitSize*2);
            allappsicon.setBackgroundColor(Color.TRANSPARENT);

            ImageView icon = view.findViewById(R.id.appIconImageView);
            // The same activity##package string is stored as the row tag below, so the icon and
            // the saved tile use one key format.
            LauncherHelper.loadTileIcon(BindAppActivity.appContext, icon, appitem.app.getActivityName() + "##"
                    + appitem.app.getPackageName());

            appName.setTextColor(Color.WHITE);
            appName.setText(appitem.app.getLabel());

            // onListItemClick turns these tags into strings with String.valueOf and passes them to
            // LauncherHelper.saveTile.
            view.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, appitem.app.getActivityName() + "##" + appitem.app.getPackageName());
            view.setTag(R.string.ALL_APP_APP_NAME, appitem.app.getLabel());
        } else {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(
                        R.layout.listview_row_section, parent, false);
            }
            ((TextView) view.findViewById(R.id.sectionTitle)).setText(((SectionItem) getItem(position)).label);
        }
        return view;
    }


    /**
     * An out-of-range position throws IndexOutOfBoundsException from List.get.
     */
    @Override
    public ListEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they stay valid only until the next setItems.
        return position;
    }

    /**
     * Must be at least one more than the largest value getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /*** Data model */
    public static final class SectionItem extends ListEntry {

        /**
         * One first character of an app label, or "." for an empty label or "#" for a digit, as
         * LoadAppsTask builds it.
         */
        public final String label;

        public SectionItem(String section) {
            this.label = section;
        }
    }
    public static final class AppItem extends ListEntry {

        /**
         * Supplies the label, activity name and package name for the row.
         */
        public final AppInfo app;

        public AppItem(AppInfo app) {
            this.app = app;
        }
    }

    /**
     * Has no members; getView tells the two kinds apart with instanceof, through getItemViewType.
     */
    public static abstract class ListEntry {
    }
}
