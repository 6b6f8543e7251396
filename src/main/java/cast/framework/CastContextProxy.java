/*
 * Client-side CastContext that writes each call for the ICastContext binder and decodes the reply
 * parcel. The two manager getters turn a returned binder into a usable object: they prefer an
 * implementation in the same process and otherwise wrap the binder in a new proxy.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastContextProxy extends s6.a_2 implements CastContext {
    public CastContextProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastContext", 1);
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        // Code 1 returns the Bundle. It must be decoded before recycle, because a recycled Parcel
        // goes back to the pool and must not be read again.
        Parcel reply = r(1, q());
        Bundle bundle = u6.f0_2.a(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }

    @Override
    public final boolean isInitialized() throws RemoteException {
        Parcel reply = r(12, q());
        int ignored = u6.f0_2.a;
        // Any nonzero int from code 12 counts as true, so 1 and 5 both read as initialized.
        boolean initialized = reply.readInt() != 0;
        reply.recycle();
        return initialized;
    }

    @Override
    public final SessionManager getSessionManager() throws RemoteException {
        Parcel reply = r(5, q());
        IBinder readStrongBinder = reply.readStrongBinder();
        SessionManager sessionManager = null;
        if (readStrongBinder != null) {
            // queryLocalInterface returns the local object when the binder lives in this process.
            // If that object is a SessionManager it is used directly; otherwise a
            // SessionManagerProxy wraps the binder. A null binder from code 5 leaves the result
            // null.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
            if (queryLocalInterface instanceof SessionManager) {
                sessionManager = (SessionManager) queryLocalInterface;
            } else {
                sessionManager = new SessionManagerProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return sessionManager;
    }

    @Override
    public final DiscoveryManager getDiscoveryManager() throws RemoteException {
        Parcel reply = r(6, q());
        IBinder readStrongBinder = reply.readStrongBinder();
        DiscoveryManager discoveryManager = null;
        if (readStrongBinder != null) {
            // Same lookup as getSessionManager, but under code 6 and the IDiscoveryManager
            // descriptor; a null binder yields null.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
            if (queryLocalInterface instanceof DiscoveryManager) {
                discoveryManager = (DiscoveryManager) queryLocalInterface;
            } else {
                discoveryManager = new DiscoveryManagerProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return discoveryManager;
    }
}
