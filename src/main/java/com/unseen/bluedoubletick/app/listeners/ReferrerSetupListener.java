package com.unseen.bluedoubletick.app.listeners;

import com.belbenor.unseen.bluedoubletick.Activities.MainActivity;

/**
 * Hears how the install referrer setup ended; once connected (code 0) the home screen reads the
 * referrer and closes the connection. Other codes leave nothing to read.
 */
public class ReferrerSetupListener implements b.a.a.a.c {
    public final MainActivity activity;
    public final b.a.a.a.b_2 client;

    public ReferrerSetupListener(MainActivity activity, b.a.a.a.b_2 client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void a(int responseCode) {
        if (responseCode == 0) {
            MainActivity.forwardInstallReferrer(activity, client);
        }
    }

    @Override
    public void b() {
    }
}
