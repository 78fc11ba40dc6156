// Stand-in for the ads SDK's AdListener (not the real library). No ad ever loads, so nothing calls
// it back.
package com.google.android.gms.ads;

/**
 * Only two of the SDK listener's callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
