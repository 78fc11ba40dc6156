// Stand-in for the install referrer client's state listener (not the real library): a(code) when
// setup ends (0 connected, 1 bind refused, 2 no store, 3 busy or closed), b() on disconnect.
package b.a.a.a;

public interface c {
    void a(int responseCode);

    void b();
}
