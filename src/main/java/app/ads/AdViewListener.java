/*
 * Makes a banner view visible when its ad finishes loading; each screen's subclass passes that
 * screen's own banner to the constructor.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows a banner once its ad has loaded; the banners start hidden.
 */
public class AdViewListener extends AdListener {
    public final View adView;

    public AdViewListener(View adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
