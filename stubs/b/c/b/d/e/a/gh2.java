// Stand-in for the ads SDK's native ad loader builder (not the real library).
package b.c.b.d.e.a;

import android.os.RemoteException;

public class gh2 {
    public void a(x4 listener) throws RemoteException {
    }

    public gh2 F0() throws RemoteException {
        return this;
    }
}
