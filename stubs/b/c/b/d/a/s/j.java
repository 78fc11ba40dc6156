// Stand-in for the ads SDK's native ad (not the real library). None is ever delivered.
package b.c.b.d.a.s;

public class j {
    public interface a_2 {
        void a(j ad);
    }
}
