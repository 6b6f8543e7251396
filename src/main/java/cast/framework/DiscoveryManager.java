/*
 * Binder contract whose single call returns an IObjectWrapper.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface DiscoveryManager extends IInterface {
    com.google.android.gms.dynamic.IObjectWrapper getWrappedContext() throws RemoteException;
}
