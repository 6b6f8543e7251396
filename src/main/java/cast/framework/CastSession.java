package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface through which connection events reach a cast session.
 */
public interface CastSession extends IInterface {
    void launchApplication(w5.d_2 info, String first, String second, boolean flag) throws RemoteException;

    void notifyStatus(e6.b_2 status) throws RemoteException;

    void onConnected(Bundle bundle) throws RemoteException;

    void onConnectionSuspended(int code) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void setVolume(int value) throws RemoteException;
}
