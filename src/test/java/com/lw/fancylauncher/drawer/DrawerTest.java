/*
 * Tests the app drawer opened from the "Apps" control on the quick settings page. openDrawer
 * starts the launcher and waits until the list adapter has rows. rows flattens the adapter into
 * section titles and app labels so the order can be compared as one string. The first test covers
 * sorting, letter headers, hidden apps, the side index and search. The second covers launching on
 * tap and the long-press actions Uninstall, App info and Hide. longPressAndTap checks that the
 * panel opens and then closes again.
 */
package com.lw.fancylauncher.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.controls.QuickSettingsFragment;
import com.lw.fancylauncher.database.LauncherDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    static List<String> rows(ListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Each item is either a SectionItem, read as its title, or an AppItem, read as its
            // label. Any other item type would fail the cast.
            rows.add(item instanceof AppListAdapter.SectionItem ? ((AppListAdapter.SectionItem) item).title
                    : ((AppListAdapter.AppItem) item).info.getLabel());
        }
        return rows;
    }

    static ListView openDrawer() throws Exception {
        Screens.startLauncher();
        Screens.tap(QuickSettingsFragment.rootLayout, "Apps");
        ListView list = QuickSettingsFragment.overlayPanel.findViewById(R.id.listView);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    static void longPressAndTap(ListView list, int row, String action) {
        // Calls the long-click listener directly, with the row's view and with position and id
        // both equal to the row index.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        assertEquals(View.VISIBLE, AppState.appInfoPanel.getVisibility());
        Screens.tap(AppState.appInfoPanel, action);
        assertEquals(View.GONE, AppState.appInfoPanel.getVisibility());
    }

    @Test
    public void listsTheAppsByNameUnderLetterHeadersWithoutHiddenOnes() throws Exception {
        Screens.install("com.example.zebra", "com.example.zebra.Main", "Zebra");
        Screens.install("com.example.apple", "com.example.apple.Main", "apple");
        Screens.install("com.example.bear", "com.example.bear.Main", "Bear");
        Screens.install("com.example.secret", "com.example.secret.Main", "Secret");
        LauncherDatabase db = new LauncherDatabase(Screens.app()).open();
        // Hidden before the drawer opens, so "Secret" never appears among the rows.
        db.addHiddenApp("com.example.secret.Main##com.example.secret");
        db.close();
        ListView list = openDrawer();
        assertEquals(View.VISIBLE, QuickSettingsFragment.overlayPanel.getVisibility());
        // Sorting ignores case, since "apple" precedes "Bear", and each header repeats the label's
        // first letter as written. The launcher lists itself too, giving four headers and four
        // apps at indexes 0 to 7.
        assertEquals("[a, apple, B, Bear, F, Fancy Launcher, Z, Zebra]", rows(list.getAdapter()).toString());
        assertNotNull(Screens.text(list.getAdapter().getView(2, null, list), "B"));

        // Touching the bottom of the side index jumps to the last section.
        HomeRefresher.sideIndexLayout.layout(0, 0, 40, 300);
        long now = SystemClock.uptimeMillis();
        HomeRefresher.sideIndexLayout.dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 299, 0));
        // Index 6 is the Z header: a, apple, B, Bear, F, Fancy Launcher, then Z.
        assertEquals(6, list.getSelectedItemPosition());
        assertEquals("Z", HomeRefresher.indexLetterText.getText().toString());

        // "EA" matches "Bear" regardless of case, and the filtered list carries no headers.
        HomeRefresher.searchEditText.setText("EA");
        assertEquals("[Bear]", rows(list.getAdapter()).toString());
        HomeRefresher.closeImage.performClick();
        assertEquals("", HomeRefresher.searchEditText.getText().toString());
        // After the close button empties the search, the adapter holds four items and the side
        // index is shown again.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, HomeRefresher.sideIndexLayout.getVisibility());
    }

    @Test
    public void anAppStartsOnTapAndItsLongPressHidesUninstallsOrShowsInfo() throws Exception {
        Screens.install("com.example.apple", "com.example.apple.Main", "Apple");
        Screens.install("com.example.bear", "com.example.bear.Main", "Bear");
        ListView list = openDrawer();
        // Index 3 is Bear: the A header, Apple, the B header, then Bear.
        View bear = list.getAdapter().getView(3, null, list);
        list.performItemClick(bear, 3, 3);
        assertEquals("com.example.bear.Main", Screens.nextStarted().getComponent().getClassName());

        longPressAndTap(list, 3, "Uninstall");
        Intent uninstall = Screens.nextStarted();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.bear", uninstall.getDataString());
        // The uninstall path also records IS_PACKAGE_ADDED_REMOVED in the shared preferences.
        assertTrue(Screens.prefs().getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        longPressAndTap(list, 3, "App info");
        Intent info = Screens.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.bear", info.getDataString());
        longPressAndTap(list, 3, "Hide");
        // Hide starts no screen; it only changes the list and the database.
        assertNull(Screens.nextStarted());

        // Hiding Bear drops both its row and the now-empty B header, leaving A, Apple, F and Fancy
        // Launcher.
        Screens.waitFor(() -> list.getAdapter().getCount() == 4);
        assertFalse(rows(list.getAdapter()).contains("Bear"));
        LauncherDatabase db = new LauncherDatabase(Screens.app()).open();
        // The hidden entry is stored as activity class and package joined by "##".
        assertTrue(db.getHiddenApps().contains("com.example.bear.Main##com.example.bear"));
        db.close();
    }
}
