/*
 * Hands the WhatsApp chat list's banner to the parent listener, which reveals it once loaded.
 */
package app.ads;

import com.belbenor.unseen.bluedoubletick.Activities.ActivityForChat;

/**
 * Shows the banner of ActivityForChat once its ad has loaded.
 */
public class WhatsAppAdListener extends AdViewListener {
    public WhatsAppAdListener(ActivityForChat activity) {
        super(activity.adView);
    }
}
