/*
 * Binder contract for session events and commands: connection results, suspension codes, a
 * launched application's metadata with two strings and a flag, and volume and mute changes.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CastSession extends IInterface {
    void launchApplication(com.google.android.gms.cast.ApplicationMetadata info, String first, String second, boolean flag) throws RemoteException;

    void notifyStatus(com.google.android.gms.common.ConnectionResult status) throws RemoteException;

    void onConnected(Bundle bundle) throws RemoteException;

    void onConnectionSuspended(int code) throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void setVolume(int value) throws RemoteException;
}
