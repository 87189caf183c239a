package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: the callback the launcher overrides.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
