/*
 * Forwards media router callbacks across a binder. Each method writes the route id into a request
 * parcel and passes the Bundle to zzc.zzd with that parcel. It then makes a void transaction with
 * a fixed code. The constructor gives RemoteProxy the interface descriptor.
 */
package app.cast2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ads.identifier.RemoteProxy;
import com.google.android.gms.internal.cast.zzc;

/**
 * Remote proxy for the MediaRouterCallback interface.
 */
public final class MediaRouterCallbackProxy extends RemoteProxy implements MediaRouterCallback {
    @Override
    public final void onRouteAdded(String id, Bundle args) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(id);
        zzc.zzd(parcel, args);
        // The transaction codes are 1 for added, 2 for changed, 3 for removed, 4 for selected and
        // 6 for unselected; 5 is not used here. The remote side must use the same codes and read
        // the values in the order they were written.
        transactVoid(1, parcel);
    }

    @Override
    public final void onRouteRemoved(String id, Bundle args) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(id);
        zzc.zzd(parcel, args);
        transactVoid(3, parcel);
    }

    @Override
    public final void onRouteChanged(String id, Bundle args) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(id);
        zzc.zzd(parcel, args);
        transactVoid(2, parcel);
    }

    @Override
    public final void onRouteSelected(String id, Bundle args) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(id);
        zzc.zzd(parcel, args);
        transactVoid(4, parcel);
    }

    @Override
    public final void onRouteUnselected(String id, Bundle args, int reason) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(id);
        zzc.zzd(parcel, args);
        // The reason is written last, after the Bundle, so the reader must read it third.
        parcel.writeInt(reason);
        transactVoid(6, parcel);
    }

    public MediaRouterCallbackProxy(IBinder binder) {
        // This descriptor must match the one the remote binder expects.
        super(binder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback", 1);
    }
}
