/*
 * Hands visualizer waveform bytes straight to the static Launcher.waveformView. That view is not
 * null-checked, so it must be created before captures begin.
 */
package com.lw.fancylauncher;

import android.media.audiofx.Visualizer;

/**
 * Passes each waveform capture to Launcher.waveformView. FFT captures are ignored.
 */
class WaveformCaptureListener implements Visualizer.OnDataCaptureListener {
    final Launcher launcher;

    WaveformCaptureListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int i) {
        Launcher.waveformView.setSamples(bytes);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int i) {
    }
}
