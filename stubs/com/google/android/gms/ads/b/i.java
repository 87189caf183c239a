package com.google.android.gms.ads.b;

/**
 * Stand-in for a Google Mobile Ads SDK type that the mediation classes only name.
 */
public interface i {
}
