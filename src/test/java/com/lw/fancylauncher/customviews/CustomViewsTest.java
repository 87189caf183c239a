/*
 * Renders the custom views to bitmaps with Robolectric's native graphics and inspects their
 * pixels. The first test draws each view at zero size, then at 100 and at 400 pixels, and checks
 * that shapes cached for one size are rebuilt for the next. It also checks a taller card. The
 * second test checks that a shorter sample array redraws the waveform without leaving segments of
 * the longer one.
 */
package com.lw.fancylauncher.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.customviews.compass.CompassView;
import com.lw.fancylauncher.customviews.compass.SpinnerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {

    /** Whether anything is drawn at or past the given edge, right or below. */
    static boolean drawnBeyond(Bitmap bitmap, int edge) {
        // Width is the row stride, so index i splits into column i % size and row i / size. For
        // example, at width 400, i = 40100 is row 100, column 100, which counts as past edge 100.
        int size = bitmap.getWidth();
        int[] pixels = new int[size * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, size, 0, 0, size, bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            if ((i % size >= edge || i / size >= edge) && Color.alpha(pixels[i]) != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cachedShapesWaitForASizeAndAreRedrawnForANewOne() {
        Context context = Screens.app();
        View[] views = {new ChevronFrameView(context, "FF2D55"), new CompassView(context, "FF2D55"),
                new SpinnerView(context, "FF2D55"), new AppIcon3(context, "FF2D55"), new SlashView(context, "FF2D55"),
                new GridGlyphView(context, "FF2D55"), new WeekClockView(context, "FF2D55", 10)};
        for (View view : views) {
            // A transparent background leaves only what the view itself paints for drawnBeyond to
            // find.
            view.setBackgroundColor(Color.TRANSPARENT);
            // The 0x0 pass covers drawing before any size is known. The 100x100 pass then builds
            // the cache that the 400x400 pass must replace.
            Screens.drawAt(view, 0, 0);
            Screens.drawAt(view, 100, 100);
            // Shapes still cached at 100 pixels would leave everything right of and below 100
            // empty. The class name labels the failing view.
            assertTrue(view.getClass().getSimpleName(), drawnBeyond(Screens.drawAt(view, 400, 400), 100));
        }

        TwinPanelIconView card = new TwinPanelIconView(context, "FF2D55");
        card.setBackgroundColor(Color.TRANSPARENT);
        Screens.drawAt(card, 600, 300);
        // Taller: the old bottom edge is neither stroked nor filled again.
        assertEquals(Color.BLACK, Screens.drawAt(card, 600, 600).getPixel(300, 250));
    }

    @Test
    public void aShorterWaveformLeavesNoSegmentOfTheLongerOne() {
        WaveformView wave = new WaveformView(Screens.app(), "FF2D55");
        wave.setSamples(new byte[]{-1, -1, -1, -1, -1, -1, -1, -1});
        Screens.drawAt(wave, 300, 200);
        wave.setSamples(new byte[]{-128, -128});
        // Pixel (150, 199) is on the bottom row at mid-width and must be fully transparent after
        // the two-sample draw.
        assertEquals(0, Color.alpha(Screens.drawAt(wave, 300, 200).getPixel(150, 199)));
    }
}
