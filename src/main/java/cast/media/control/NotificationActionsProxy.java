/*
 * Client side of the notification actions binder. Each method obtains a request parcel and sends a
 * transaction with code 3 or 4, the same codes NotificationActionsStub dispatches, then decodes
 * the reply.
 */
package cast.media.control;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.identifier.RemoteProxy;

import java.util.List;

import com.google.android.gms.cast.framework.media.NotificationAction;

public final class NotificationActionsProxy extends RemoteProxy implements NotificationActionsProvider {

    public NotificationActionsProxy(IBinder proxyBase) {
        super(proxyBase, "com.google.android.gms.cast.framework.media.INotificationActionsProvider", 1);
    }

    @Override
    public final List<NotificationAction> getActions() throws RemoteException {
        Parcel _data = obtainRequestParcel();
        Parcel _reply = transactForResult(3, _data);
        List<NotificationAction> result = _reply.createTypedArrayList(NotificationAction.CREATOR);
        // The reply is recycled only after its contents have been copied into the returned list;
        // recycling it first would lose the data.
        _reply.recycle();
        return result;
    }

    @Override
    public final int[] getCompactViewIndices() throws RemoteException {
        Parcel _data = obtainRequestParcel();
        Parcel _reply = transactForResult(4, _data);
        int[] result = _reply.createIntArray();
        _reply.recycle();
        return result;
    }

}
