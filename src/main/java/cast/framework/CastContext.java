/*
 * Binder contract exposing a DiscoveryManager, a SessionManager, an extras Bundle and an
 * initialized flag; any call may throw RemoteException.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CastContext extends IInterface {
    DiscoveryManager getDiscoveryManager() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    SessionManager getSessionManager() throws RemoteException;

    boolean isInitialized() throws RemoteException;
}
