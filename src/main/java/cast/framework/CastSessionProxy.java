/*
 * Client-side CastSession that writes each call into a parcel for the ICastSession binder under
 * codes 1 to 6. None of its methods reads a reply.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CastSessionProxy extends s6.a_2 implements CastSession {
    public CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession", 1);
    }

    // the bundle is not sent; null is written in its place
    @Override
    public final void onConnected(Bundle bundle) throws RemoteException {
        Parcel data = q();
        u6.f0_2.b(data, null);
        s(1, data);
    }

    @Override
    public final void onConnectionSuspended(int code) throws RemoteException {
        Parcel data = q();
        data.writeInt(code);
        s(2, data);
    }

    @Override
    public final void notifyStatus(e6.b_2 status) throws RemoteException {
        Parcel data = q();
        u6.f0_2.b(data, status);
        s(3, data);
    }

    @Override
    public final void launchApplication(w5.d_2 info, String first, String second, boolean flag) throws RemoteException {
        Parcel data = q();
        // Field order is fixed: metadata, first string, second string, then the flag as 1 or 0.
        // Parcels are read sequentially, so the receiving side must take them in this same order.
        u6.f0_2.b(data, info);
        data.writeString(first);
        data.writeString(second);
        data.writeInt(flag ? 1 : 0);
        s(4, data);
    }

    @Override
    public final void setVolume(int value) throws RemoteException {
        Parcel data = q();
        data.writeInt(value);
        s(5, data);
    }

    @Override
    public final void setMuted(boolean muted) throws RemoteException {
        Parcel data = q();
        int ignored = u6.f0_2.a;
        // The parcel carries the flag as 1 or 0, followed by a trailing int 0.
        data.writeInt(muted ? 1 : 0);
        data.writeInt(0);
        s(6, data);
    }
}
