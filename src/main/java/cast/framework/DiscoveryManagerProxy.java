package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the discovery manager binder interface; the descriptor must match the remote side
 * exactly.
 */
public final class DiscoveryManagerProxy extends s6.a_2 implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager", 1);
    }

    @Override
    public final o6.a_2 getWrappedContext() throws RemoteException {
        // Transaction code 5 must match the remote implementation's numbering.
        Parcel reply = r(5, q());
        o6.a_2 wrapper = o6.a_2.a_3.s(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
