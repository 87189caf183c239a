/*
 * When an ad is closed, a fresh interstitial ad is requested at once.
 */
package com.lw.fancylauncher;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    public void onAdClosed() {
        LauncherHelper.loadInterstitialAd();
    }
}
