package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for discovery; its only call returns a wrapped context.
 */
public interface DiscoveryManager extends IInterface {
    o6.a_2 getWrappedContext() throws RemoteException;
}
