package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Google Mobile Ads SDK type that the mediation classes only name.
 */
public class zzaar {
}
