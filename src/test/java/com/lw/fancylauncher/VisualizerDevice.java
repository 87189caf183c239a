/*
 * Shadow that answers Visualizer's static range queries with fixed values, so code that picks a
 * capture size and rate gets usable numbers under Robolectric.
 */
package com.lw.fancylauncher;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Robolectric's Visualizer with the device's capture ranges, which its own shadow leaves to
 * native code: sizes 128 to 1024 and at most 20 captures a second.
 */
@Implements(Visualizer.class)
public class VisualizerDevice extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        // Visualizer rates are in milliHertz, so 20000 is 20 captures a second.
        return 20000;
    }
}
