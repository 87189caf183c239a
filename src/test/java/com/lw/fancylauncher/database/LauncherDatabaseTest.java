/*
 * Opens a fresh LauncherDatabase and checks the seeded tiles, an update to one tile, and adding,
 * removing and emptying the hidden-app list.
 */
package com.lw.fancylauncher.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherDatabaseTest {

    @Test
    public void opensWithTheSixDefaultTilesAndKeepsHiddenApps() {
        LauncherDatabase db = new LauncherDatabase(RuntimeEnvironment.getApplication()).open();
        List<ToggleSpec> tiles = db.getTiles();
        assertEquals(6, tiles.size());
        // Tile numbers start at 1 while list indexes start at 0, so tile 4, updated below, is read
        // back at index 3.
        assertEquals(1, tiles.get(0).getTileNumber());
        assertEquals("com.android.chrome", tiles.get(3).getPackageName());
        assertEquals("YouTube", tiles.get(5).getLabel());

        db.updateTile(4, "Maps", "com.google.android.apps.maps");
        assertEquals("Maps", db.getTiles().get(3).getLabel());

        // Hidden apps are stored as activity class and package joined by "##", and adding one
        // reports true.
        assertTrue(db.addHiddenApp("MainActivity##com.example.notes"));
        assertEquals(Arrays.asList("MainActivity##com.example.notes"), db.getHiddenApps());
        assertTrue(db.removeHiddenApp("MainActivity##com.example.notes"));
        // Removing an entry that is no longer stored returns false rather than throwing.
        assertFalse(db.removeHiddenApp("MainActivity##com.example.notes"));
        assertTrue(db.getHiddenApps().isEmpty());
        db.close();
    }
}
