/*
 * Binder contract for one session: read its state, its version, the wrapped session object and its
 * connected, ending and paused flags, and send remote mute, remote volume and state values.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

public interface Session extends IInterface {
    int getState() throws RemoteException;

    int getVersion() throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper getWrappedSession() throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean isEnding() throws RemoteException;

    boolean isPaused() throws RemoteException;

    void setRemoteMute(int value) throws RemoteException;

    void setRemoteVolume(int value) throws RemoteException;

    void setState(int state) throws RemoteException;
}
