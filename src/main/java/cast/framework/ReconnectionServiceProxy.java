/*
 * Client-side ReconnectionService for the IReconnectionService binder. It maps onCreate,
 * onStartCommand, onBind and onDestroy to codes 1, 2, 3 and 4; only onStartCommand and onBind read
 * a reply.
 */
package cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReconnectionServiceProxy extends s6.a_2 implements ReconnectionService {
    public ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService", 1);
    }

    @Override
    public final void onCreate() throws RemoteException {
        s(1, q());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        // Order is intent, flags, startId; the int reply is read before the parcel is recycled.
        Parcel data = q();
        u6.f0_2.b(data, intent);
        data.writeInt(flags);
        data.writeInt(startId);
        Parcel reply = r(2, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        s(4, q());
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel data = q();
        u6.f0_2.b(data, intent);
        Parcel reply = r(3, data);
        // The raw binder is returned as is, with no interface lookup, and may be null.
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }
}
