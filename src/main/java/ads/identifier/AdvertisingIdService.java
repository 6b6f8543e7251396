/*
 * Binder interface for reading the advertising ID and limit-ad-tracking flag remotely.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
	
	public String getId() throws RemoteException;

	public boolean isLimitAdTrackingEnabled() throws RemoteException;
}
