/*
 * Base for Binder client proxies: it keeps the remote binder and an interface descriptor, stamps
 * request parcels with that descriptor, and sends them one-way, for a reply, or for a void reply.
 * Every send method recycles the request parcel it receives, so callers must not reuse it.
 * transactForResult hands its reply parcel to the caller, who must recycle it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	public final int kind;
	public final IBinder binder;
	public final String descriptor;


	/**
	 * Only kind 1 keeps the given descriptor; any other kind replaces it with the fixed
	 * advertising-ID descriptor.
	 */
	public RemoteProxy(IBinder binder, String descriptor, int kind) {
		this.kind = kind;
		switch(kind) {
			case 1:
				this.binder = binder;
				this.descriptor = descriptor;
				break;
			default:
				this.binder = binder;
				this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
		}

	}

	@Override 
	public final IBinder asBinder() {
		switch(kind) {
			case 0:
			default:
				return binder;
		}
	}

	public final Parcel obtainRequestParcel() {
		Parcel data;
		switch(kind) {
			case 0:
				data = Parcel.obtain();
				data.writeInterfaceToken(descriptor);
				break;
			default:
				data = Parcel.obtain();
				data.writeInterfaceToken(descriptor);
		}
		return data;
	}

	public final void transactOneway(int opcode, Parcel data) {
		try {
			try {
				// Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and no result is
				// awaited.
				this.binder.transact(opcode, data, null, 1);
			} catch (Throwable th) {
				// Checked exceptions from transact leave this method undeclared through
				// rethrowUnchecked.
				throw rethrowUnchecked(th);
			}
		} finally {
			data.recycle();
		}
	}

	public final Parcel transactForResult(int i, Parcel parcel) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		try {
			this.binder.transact(i, parcel, obtain, 0);
			// Rethrows any exception the remote side wrote into the reply.
			obtain.readException();
			return obtain;
		} catch (RuntimeException e) {
			// On a runtime failure the caller never receives the reply, so it is recycled here.
			obtain.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
	}

	public final void transactVoid(int opcode, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			this.binder.transact(opcode, data, reply, 0);
			reply.readException();
		} finally {
			data.recycle();
			reply.recycle();
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
