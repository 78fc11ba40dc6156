// Stand-in for the ads SDK's ad request (not the real library): it carries its parameters only.
package b.c.b.d.a;

import android.os.Bundle;

public class e {
    public final Bundle a = new Bundle();

    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
