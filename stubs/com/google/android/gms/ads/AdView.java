// Stand-in for the ads SDK's banner view (not the real library): a plain View that layouts hold.
// Loads do nothing, so no ad ever shows and no listener is called back.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.c.b.d.a.c_2;
import b.c.b.d.a.e;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e request) {
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(c_2 listener) {
    }

    /** Destroy, pause and resume: nothing runs, so nothing to do. */
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
