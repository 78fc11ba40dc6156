/*
 * Passes the Instagram chat list's banner to the parent listener, which makes it visible as soon
 * as the ad loads.
 */
package app.ads;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForInstagramChat;

/**
 * Shows the banner of ActivityForInstagramChat once its ad has loaded.
 */
public class InstagramAdListener extends AdViewListener {
    public InstagramAdListener(ActivityForInstagramChat activity) {
        super(activity.adView);
    }
}
