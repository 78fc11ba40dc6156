// Stand-in for the ads SDK's native ad (not the real library). None is ever delivered.
package com.google.android.gms.ads.formats;

/**
 * Lacks the SDK's headline and body getters.
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
