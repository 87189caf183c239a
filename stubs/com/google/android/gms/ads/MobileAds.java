package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, no ads.
 * Only the members the launcher calls.
 */
public class MobileAds {
    /**
     * Does nothing here, unlike the real SDK's initialization.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
