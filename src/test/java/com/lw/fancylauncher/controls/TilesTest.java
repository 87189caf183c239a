/*
 * Tests the home tiles. A tap starts the bound app, or, for a package that is not installed, shows
 * the app-info panel whose install action points to the store. A long press opens the same panel,
 * and "Change app" starts BindAppActivity. Choosing an app there rewrites the tile's tag, the
 * in-memory Launcher.tiles entry and the tile row in LauncherDatabase. The last test binds a tile
 * to two '|'-separated packages and checks that App info uses the first one installed.
 */
package com.lw.fancylauncher.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;
import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.bindappactivity.BindAppActivity;
import com.lw.fancylauncher.database.LauncherDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    @Test
    public void aTileStartsItsAppOrShowsTheNotFoundCardWithInstall() throws Exception {
        Screens.install("com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome");
        Screens.startLauncher();
        // Tiles are found by their R.string.APP_NAME tag. The icon is the first child of the
        // tile's first child.
        View phone = Screens.find(QuickSettingsFragment.rootLayout, view -> "Phone".equals(view.getTag(R.string.APP_NAME)));
        ImageView phoneIcon = (ImageView) ((ViewGroup) ((ViewGroup) phone).getChildAt(0)).getChildAt(0);
        // The phone tile is checked by the resource id its drawable was created from.
        assertEquals(R.drawable.phone, shadowOf(phoneIcon.getDrawable()).getCreatedFromResId());
        Screens.tile(QuickSettingsFragment.rootLayout, "com.android.chrome").performClick();
        assertEquals("com.android.chrome", Screens.nextStarted().getComponent().getPackageName());

        // No package of this name is installed, so the tap falls through to the not-found card
        // instead of starting anything.
        Screens.tile(QuickSettingsFragment.rootLayout, "com.google.android.youtube").performClick();
        assertEquals(View.VISIBLE, AppState.appInfoPanel.getVisibility());
        assertNotNull(Screens.text(AppState.appInfoPanel, "Application not found"));
        Screens.tap(AppState.appInfoPanel, "Install app");
        Intent store = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.google.android.youtube", store.getDataString());
    }

    @Test
    public void changeAppRebindsTheTileFromTheBindScreen() throws Exception {
        Screens.install("com.example.alpha", "com.example.alpha.Main", "Alpha");
        Screens.install("com.example.yak", "com.example.yak.Main", "Yak");
        Screens.install("com.example.zebra", "com.example.zebra.Main", "Zebra");
        Screens.startLauncher();
        // This default tile sits at index 5 in both Launcher.tiles and getTiles(), which are read
        // back after rebinding.
        View tile = Screens.tile(QuickSettingsFragment.rootLayout, "com.google.android.youtube");
        tile.performLongClick();
        assertNotNull(Screens.text(AppState.appInfoPanel, "App info"));
        Screens.tap(AppState.appInfoPanel, "Change app");
        Intent bind = Screens.nextStarted();
        assertEquals(BindAppActivity.class.getName(), bind.getComponent().getClassName());

        BindAppActivity screen = Robolectric.buildActivity(BindAppActivity.class, bind).setup().get();
        ListView list = screen.getListView();
        // The adapter may be set after setup returns, so the test waits until rows exist before
        // typing into the search.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ((EditText) screen.findViewById(R.id.bindappsearchEt)).setText("z");
        // The letter jumps to its section header; the app is the row below it.
        int zebra = list.getSelectedItemPosition() + 1;
        // The Alpha section comes before Z, so the Z header cannot be at position 0 and the Zebra
        // row lies past position 1.
        assertTrue(zebra > 1);
        assertNotNull(Screens.text(list.getAdapter().getView(zebra - 1, null, list), "Z"));
        // Calls the item handler directly, with the row's view and with position and id both equal
        // to the row index.
        screen.onListItemClick(list, list.getAdapter().getView(zebra, null, list), zebra, zebra);
        assertTrue(screen.isFinishing());

        // The tag joins activity class and package with "##", the same key form used for hidden
        // apps.
        assertEquals("com.example.zebra.Main##com.example.zebra", tile.getTag(R.string.APP_PACKAGE_NAME));
        // Index 5 is tile number 6. The change must also be persisted, which is checked through a
        // fresh database handle.
        assertEquals("Zebra", Launcher.tiles.get(5).getLabel());
        LauncherDatabase db = new LauncherDatabase(Screens.app()).open();
        assertEquals("com.example.zebra.Main##com.example.zebra", db.getTiles().get(5).getPackageName());
        db.close();
    }

    @Test
    public void appInfoOnATileOpensTheDetailsOfItsFirstInstalledApp() throws Exception {
        Screens.install("com.example.alpha", "com.example.alpha.Main", "Alpha");
        LauncherDatabase db = new LauncherDatabase(Screens.app()).open();
        // updateTile takes the 1-based tile number, so this is index 3. The stored value lists a
        // package that is not installed before one that is.
        db.updateTile(4, "Alpha", "com.example.gone|com.example.alpha");
        db.close();
        Screens.startLauncher();
        Screens.tile(QuickSettingsFragment.rootLayout, "com.example.gone|com.example.alpha").performLongClick();
        Screens.tap(AppState.appInfoPanel, "App info");
        Intent info = Screens.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The details intent names the first listed package that is installed, not simply the
        // first listed.
        assertEquals("package:com.example.alpha", info.getDataString());
        // Only the settings screen was started by the App info tap.
        assertNull(Screens.nextStarted());
    }
}
