// Stand-in for the ads SDK's interstitial ad (not the real library): it never loads, so its
// ready check a() answers false and show does nothing.
package b.c.b.d.a;

import android.content.Context;
import android.os.Bundle;

public class i {
    public final Loader a_5 = new Loader();

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public boolean a() {
        return false;
    }

    public void a(c_2 listener) {
    }

    public void a(e request) {
    }

    public static class Loader {
        public void a(Bundle request) {
        }

        public void c() {
        }
    }
}
