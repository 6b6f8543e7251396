/*
 * Binder contract for adding and removing SessionManagerListener objects, setting an enabled flag,
 * and fetching the wrapped cast context and the current session.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface SessionManager extends IInterface {
    void addListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper getWrappedCastContext() throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper getWrappedCurrentSession() throws RemoteException;

    void removeListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;
}
