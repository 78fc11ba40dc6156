// Stand-in for the ads SDK's ad listener (not the real library): a() when an ad is closed, d()
// when one is loaded. No ad ever loads, so nothing calls them.
package b.c.b.d.a;

public abstract class c_2 {
    public void a() {
    }

    public void d() {
    }
}
