// Stand-in for the install referrer details (not the real library).
package b.a.a.a;

import android.os.Bundle;

public class d {
    public final Bundle a;

    public d(Bundle details) {
        a = details;
    }
}
