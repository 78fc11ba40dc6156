// Stand-in for the ads SDK's native ad loader (not the real library): loads do nothing.
package b.c.b.d.a;

import android.content.Context;

import b.c.b.d.e.a.gh2;

public class d {
    public d(Context context, gh2 builder) {
    }

    public void a(e request) {
    }
}
