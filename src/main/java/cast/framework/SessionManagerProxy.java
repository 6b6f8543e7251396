/*
 * Client-side SessionManager for the ISessionManager binder. Getters read a wrapped binder from
 * the reply; the listener and enable calls only write the request and read no reply.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionManagerProxy extends s6.a_2 implements SessionManager {
    public SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager", 1);
    }

    @Override
    public final o6.a_2 getWrappedCastContext() throws RemoteException {
        Parcel reply = r(1, q());
        o6.a_2 wrapper = o6.a_2.a_3.s(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void removeListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        // Removal uses code 2 and addition uses code 3, so the codes do not follow the interface's
        // method order.
        Parcel data = q();
        u6.f0_2.d(data, sessionManagerListener);
        s(2, data);
    }

    @Override
    public final void addListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = q();
        u6.f0_2.d(data, sessionManagerListener);
        s(3, data);
    }

    @Override
    public final o6.a_2 getWrappedCurrentSession() throws RemoteException {
        Parcel reply = r(7, q());
        o6.a_2 wrapper = o6.a_2.a_3.s(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final void setEnabled(boolean enabled) throws RemoteException {
        Parcel data = q();
        int ignored = u6.f0_2.a;
        // The parcel carries two ints in order: a constant 1, then the flag as 1 or 0.
        data.writeInt(1);
        data.writeInt(enabled ? 1 : 0);
        s(6, data);
    }
}
