/*
 * Shadow installed through @Config(shadows = ...). It sends every AudioManager.adjustVolume call
 * to adjustStreamVolume on STREAM_MUSIC, so volume steps in tests change the level that
 * getStreamVolume(STREAM_MUSIC) then reports.
 */
package com.lw.fancylauncher;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Robolectric's AudioManager, with adjustVolume doing what a device does while music plays:
 * it steps the music stream, which Robolectric's own shadow leaves to the system service.
 */
@Implements(AudioManager.class)
public class AudioDevice extends ShadowAudioManager {
    @Implementation
    protected void adjustVolume(int direction, int flags) {
        // Direction and flags pass through unchanged, so a raise from 5 gives 6 and a lower from 5
        // gives 4.
        adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
    }
}
