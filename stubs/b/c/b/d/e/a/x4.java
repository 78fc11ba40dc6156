// Stand-in for the ads SDK's native ad callback wrapper (not the real library).
package b.c.b.d.e.a;

import b.c.b.d.a.s.j;

public class x4 {
    public x4(j.a_2 listener) {
    }
}
