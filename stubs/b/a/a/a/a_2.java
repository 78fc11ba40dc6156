// Stand-in for the install referrer client (not the real library).
package b.a.a.a;

import android.os.RemoteException;

public abstract class a_2 {
    /** The referrer details, read from the connected store service. */
    public abstract d a() throws RemoteException;
}
