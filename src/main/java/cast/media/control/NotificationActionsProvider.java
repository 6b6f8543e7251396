/*
 * Binder interface for fetching the notification actions and an int array of compact-view indices;
 * either call may throw RemoteException.
 */
package cast.media.control;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import com.google.android.gms.cast.framework.media.NotificationAction;

public interface NotificationActionsProvider extends IInterface {

    List<NotificationAction> getActions() throws RemoteException;

    int[] getCompactViewIndices() throws RemoteException;

}
