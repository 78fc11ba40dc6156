// Stand-in for the native ad template view (not the real library): a plain View that layouts hold.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.c.b.b.a.a_2;
import b.c.b.d.a.s.j;

public class TemplateView extends View {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(a_2 styles) {
    }

    public void setNativeAd(j ad) {
    }
}
