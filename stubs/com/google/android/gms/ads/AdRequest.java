// Stand-in for the ads SDK's AdRequest (not the real library).
package com.google.android.gms.ads;

public class AdRequest extends b.c.b.d.a.e {
}
