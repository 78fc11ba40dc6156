/*
 * Binds the shared ad-loaded handling to the Messenger chat list's banner, which the parent turns
 * visible on load.
 */
package app.ads;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForFacebookChat;

/**
 * Shows the banner of ActivityForFacebookChat once its ad has loaded.
 */
public class FacebookAdListener extends AdViewListener {
    public FacebookAdListener(ActivityForFacebookChat activity) {
        super(activity.adView);
    }
}
