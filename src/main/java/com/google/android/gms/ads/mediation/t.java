/*
 * Callbacks a native mediation adapter makes to report ad events. Each passes the adapter itself
 * first, so one listener can tell several adapters apart.
 */
package com.google.android.gms.ads.mediation;

public interface t {
    void onAdClicked(MediationNativeAdapter mediationNativeAdapter);

    void onAdClosed(MediationNativeAdapter mediationNativeAdapter);

    /**
     * The int carries the failure code, with no range defined here.
     */
    void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, int i);

    void onAdImpression(MediationNativeAdapter mediationNativeAdapter);

    void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter);

    void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, E nativeAdData);

    /**
     * Deprecated variant that takes the older x holder instead of E.
     */
    @Deprecated
    void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, x legacyNativeAdData);

    void onAdOpened(MediationNativeAdapter mediationNativeAdapter);

    void zza(MediationNativeAdapter mediationNativeAdapter, com.google.android.gms.ads.b.i ad);

    void zza(MediationNativeAdapter mediationNativeAdapter, com.google.android.gms.ads.b.i ad, String str);
}
