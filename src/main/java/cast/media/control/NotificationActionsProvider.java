package cast.media.control;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Supplies the actions and compact view indices for the media notification over binder.
 */
public interface NotificationActionsProvider extends IInterface {

    List<NotificationAction> getActions() throws RemoteException;

    int[] getCompactViewIndices() throws RemoteException;

}
