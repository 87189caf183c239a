package com.google.android.gms.ads.b.c;

/**
 * Stand-in for a Google Mobile Ads SDK type that the mediation classes only name.
 */
public abstract class b_2 {
}
