/*
 * Passes the home screen's bannerAdView to the parent listener, which turns it visible when the ad
 * loads.
 */
package com.unseen.bluedoubletick.app.listeners;

import app.ads.AdViewListener;
import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;

/**
 * Shows the banner of MainActivity once its ad has loaded.
 */
public class BannerAdListener extends AdViewListener {
    public BannerAdListener(MainActivity activity) {
        super(activity.bannerAdView);
    }
}
