/*
 * Feeds the drawer list a mixed sequence of letter headers and app tiles. Type 1 rows are
 * SectionItem headers inflated from a layout. Type 0 rows are AppItem tiles built by
 * LauncherHelper and given the app's icon and label. Each tile is also tagged with the
 * "activity##package" key and the label, which the click and long-click listeners read back.
 */
package com.lw.fancylauncher.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.LauncherHelper;
import com.lw.fancylauncher.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	/**
	 * Null until setItems is called, so getCount needs it set before the list is shown.
	 */
	private List<ListItem> items;

	public static abstract class ListItem {
	}

	public static final class SectionItem extends ListItem {
		public final String title;

		public SectionItem(String title) {
			this.title = title;
		}
	}

	public static final class AppItem extends ListItem {
		public final AppInfo info;

		public AppItem(AppInfo info) {
			this.info = info;
		}
	}

	public void setItems(List<ListItem> items) {
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	/**
	 * Returns 1 for headers and 0 for app tiles, matching the two types declared by
	 * getViewTypeCount.
	 */
	public int getItemViewType(int position) {
		return this.getItem(position) instanceof SectionItem ? 1 : 0;
	}

	public int getViewTypeCount() {
		return 2;
	}

	public ListItem getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every call builds a new row; convertView is not reused. The item's type picks the branch, so
	 * the cast to AppItem or SectionItem always matches the item.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout;
		TextView textView;
		ImageView img;
		RelativeLayout imageViewLay;
		if(this.getItemViewType(position) == 0) {
			layout = LauncherHelper.createAppTile(Launcher.appContext, Launcher.screenWidth, Launcher.unitSize, Launcher.typeface);
			AppItem item = (AppItem) getItem(position);
			imageViewLay = (RelativeLayout) layout.getChildAt(0);
			img = (ImageView) imageViewLay.getChildAt(0);
			LauncherHelper.loadTileIcon(Launcher.appContext, img, item.info.getActivityName() + "##" + item.info.getPackageName());
			textView = (TextView) layout.getChildAt(1);
			textView.setText(item.info.getLabel());
			layout.setTag(R.string.ACTIVITY_AND_PKG_STR_TAG, item.info.getActivityName() + "##" + item.info.getPackageName());
			layout.setTag(R.string.ALL_APP_APP_NAME, item.info.getLabel());
		} else {
			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflater.inflate(R.layout.row_section, parent, false);
			((TextView) layout.findViewById(R.id.sectionTitle)).setText(((SectionItem) getItem(position)).title);
		}

		return layout;
	}
}
