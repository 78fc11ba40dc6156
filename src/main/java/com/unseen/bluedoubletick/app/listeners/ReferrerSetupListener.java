/*
 * Built with the activity and the client that is connecting, this listener hands both to
 * MainActivity.forwardInstallReferrer when setup succeeds.
 */
package com.unseen.bluedoubletick.app.listeners;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;

/**
 * Hears how the install referrer setup ended; once connected the home screen reads the referrer
 * and closes the connection. Other codes leave nothing to read.
 */
public class ReferrerSetupListener implements InstallReferrerStateListener {
    public final MainActivity activity;
    public final InstallReferrerClient client;

    public ReferrerSetupListener(MainActivity activity, InstallReferrerClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK leads to a read; on any other code, nothing is called on the client here.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            MainActivity.forwardInstallReferrer(activity, client);
        }
    }

    /**
     * A dropped connection is ignored, and nothing here reconnects.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
