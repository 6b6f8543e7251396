/*
 * Client-side Session for the ISession binder. Queries read the reply, while each setter writes
 * one int and reads no reply.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SessionProxy extends s6.a_2 implements Session {
    public SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession", 1);
    }

    @Override
    public final o6.a_2 getWrappedSession() throws RemoteException {
        Parcel reply = r(1, q());
        // The wrapper is built from the reply binder before the parcel is recycled.
        o6.a_2 wrapper = o6.a_2.a_3.s(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    @Override
    public final boolean isPaused() throws RemoteException {
        Parcel reply = r(5, q());
        int ignored = u6.f0_2.a;
        // isPaused, isEnding and isConnected use codes 5, 6 and 9, and all treat any nonzero int
        // as true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isEnding() throws RemoteException {
        Parcel reply = r(6, q());
        int ignored = u6.f0_2.a;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = r(9, q());
        int ignored = u6.f0_2.a;
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    // the argument is ignored; a fixed value is sent
    @Override
    public final void setRemoteVolume(int value) throws RemoteException {
        // Codes do not follow the method order; each method fixes its own code, so the receiver
        // must use the same numbers.
        Parcel data = q();
        data.writeInt(2153);
        s(15, data);
    }

    // the argument is ignored; a fixed value is sent
    @Override
    public final void setRemoteMute(int value) throws RemoteException {
        Parcel data = q();
        data.writeInt(2151);
        s(12, data);
    }

    @Override
    public final int getState() throws RemoteException {
        // getState uses code 18 and getVersion uses code 17; both return the raw int from the
        // reply with no range check.
        Parcel reply = r(18, q());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void setState(int state) throws RemoteException {
        Parcel data = q();
        // The state is sent unchanged under code 13.
        data.writeInt(state);
        s(13, data);
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel reply = r(17, q());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
