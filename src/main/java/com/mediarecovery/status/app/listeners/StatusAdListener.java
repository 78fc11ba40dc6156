/*
 * Gives the status screen's banner to the parent listener, which turns it visible once the ad has
 * loaded.
 */
package com.mediarecovery.status.app.listeners;

import app.ads.AdViewListener;
import com.belbenor.unseen.bluedoubletick.Activities.ActivityForStatus;

/**
 * Shows the banner of ActivityForStatus once its ad has loaded.
 */
public class StatusAdListener extends AdViewListener {
    public StatusAdListener(ActivityForStatus activity) {
        super(activity.adView);
    }
}
