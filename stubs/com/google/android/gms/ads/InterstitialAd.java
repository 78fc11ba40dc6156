// Stand-in for the ads SDK's interstitial ad (not the real library): it never loads, so isLoaded()
// answers false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * Drops the listener, unlike the SDK, which calls it back.
     */
    public void setAdListener(AdListener listener) {
    }
}
