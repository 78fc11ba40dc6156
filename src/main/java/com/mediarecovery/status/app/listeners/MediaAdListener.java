/*
 * Gives the media screen's banner to the parent listener, which turns it visible as soon as its ad
 * loads.
 */
package com.mediarecovery.status.app.listeners;

import app.ads.AdViewListener;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForMedia;

/**
 * Shows the banner of ActivityForMedia once its ad has loaded.
 */
public class MediaAdListener extends AdViewListener {
    public MediaAdListener(ActivityForMedia activity) {
        super(activity.adView);
    }
}
