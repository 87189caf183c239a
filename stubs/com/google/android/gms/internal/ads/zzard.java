package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK annotation that the mediation classes carry.
 */
public @interface zzard {
}
