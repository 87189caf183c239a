/*
 * Renders each of the launcher's four pager pages to a PNG, using Robolectric's native graphics on
 * a 360 by 640 dp xhdpi screen. For each page it switches without animation and lets the main
 * looper run two seconds of queued work. It then draws the window's decor view into a bitmap and
 * writes it to a numbered file.
 */
package com.lw.fancylauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: `mvn test -Dtest=LauncherPictures` starts the launcher through its MAIN/HOME intent,
 * with the weather stand-in serving, and draws its four pages to target/pages/page0..3.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherPictures {
    @Test
    public void drawPages() throws Exception {
        // Started before the launcher so the weather requests made during setup already reach the
        // local server.
        WeatherStandIn.start();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        Launcher launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        File dir = new File("target/pages");
        dir.mkdirs();
        for (int page = 0; page < 4; page++) {
            // false switches pages without a scroll animation, so no animation frames are left
            // pending before the draw.
            Launcher.pager.setCurrentItem(page, false);
            // Advancing the clock two seconds runs delayed posts and results posted back from
            // background work before the page is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            View root = launcher.getWindow().getDecorView();
            // At xhdpi's density of 2 the 360 by 640 dp screen is 720 by 1280 pixels, the size the
            // decor view is laid out to.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, "page" + page + ".png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
