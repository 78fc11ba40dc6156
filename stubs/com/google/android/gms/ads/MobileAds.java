// Stand-in for the ads SDK's start-up (not the real library): there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Both arguments are ignored, unlike the SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
