// Stand-in for the ads SDK's AdListener (not the real library). No ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener extends b.c.b.d.a.c_2 {
    public void onAdLoaded() {
    }
}
