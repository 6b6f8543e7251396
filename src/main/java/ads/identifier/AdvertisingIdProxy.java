/*
 * Client Binder proxy for a remote advertising-ID service: each call builds a descriptor-stamped
 * request through RemoteProxy, sends it as transaction 1 or 2, reads one value from the reply and
 * recycles the reply.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {

	public AdvertisingIdProxy(IBinder delegate) {
		super(delegate, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 0);
	}

	@Override
	public final String getId() throws RemoteException {
		Parcel reply = transactForResult(1, obtainRequestParcel());
		String result = reply.readString();
		reply.recycle();
		return result;
	}

	@Override
	public final boolean isLimitAdTrackingEnabled() throws RemoteException {
		Parcel request = obtainRequestParcel();
		// Boolean argument true.
		request.writeInt(1);

		Parcel reply = transactForResult(2, request);
		// Any nonzero int in the reply counts as true.
		boolean result = 0 != reply.readInt();
		reply.recycle();
		return result;
	}

}
