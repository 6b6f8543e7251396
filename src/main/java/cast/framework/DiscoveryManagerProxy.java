/*
 * Client-side DiscoveryManager for the IDiscoveryManager binder. Its single call sends code 5 and
 * turns the returned binder into an IObjectWrapper.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DiscoveryManagerProxy extends ads.identifier.RemoteProxy implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager", 1);
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper getWrappedContext() throws RemoteException {
        Parcel reply = transactForResult(5, obtainRequestParcel());
        // The binder is read and converted before recycle, since the reply parcel must not be read
        // after recycling.
        com.google.android.gms.dynamic.IObjectWrapper wrapper = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
