// Stand-in for the ads SDK's mediation adapter creator (not the real library).
package b.c.b.d.e.a;

public class sa {
}
