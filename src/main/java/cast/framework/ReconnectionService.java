/*
 * Binder contract mirroring the service lifecycle: create, start with an intent, flags and start
 * id returning an int, bind returning an IBinder, and destroy.
 */
package cast.framework;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface {
    void onCreate() throws RemoteException;

    void onDestroy() throws RemoteException;

    IBinder onBind(Intent intent) throws RemoteException;

    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;
}
