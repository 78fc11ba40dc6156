// Stand-in for the install referrer client (not the real library). The caller's own setup code
// looks for the store's service and binds it; with no store on the device it ends in code 2.
// Nothing here speaks the store's protocol, so a() never returns details.
package b.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

public class b_2 extends a_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_5;
    public final Context b_4;
    public IBinder c;
    public b_3 d;

    public b_2(Context context) {
        b_4 = context.getApplicationContext();
    }

    public boolean b() {
        return a_5 == 2 && c != null && d != null;
    }

    @Override
    public d a() throws RemoteException {
        throw new RemoteException("No install referrer service on this device");
    }

    public class b_3 implements ServiceConnection {
        public final c listener;

        public b_3(c listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c = service;
            a_5 = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c = null;
            a_5 = 0;
            listener.b();
        }
    }
}
