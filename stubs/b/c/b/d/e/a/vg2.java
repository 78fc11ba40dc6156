// Stand-in for the ads SDK's client entry point (not the real library): it hands out loader
// builders.
package b.c.b.d.e.a;

import android.content.Context;

public class vg2 {
    public static final vg2 j = new vg2();
    public final Builders b_4 = new Builders();

    public static class Builders {
        public gh2 a(Context context, String adUnitId, sa adapters) {
            return new gh2();
        }
    }
}
