/*
 * Server side of the notification actions binder. dispatchTransaction maps code 1 to a constant,
 * code 2 to the wrapped implementation, code 3 to the action list and code 4 to the compact-view
 * index array. Each reply starts with a no-exception header. Every access to the implementation
 * goes through the NotificationActionsDelegate subclass.
 */
package cast.media.control;

import android.os.Parcel;

import app.cast2.FunctionValue;
import app.cast2.ParcelUtils;
import wrappers.UploadNameSaveBlock;

import java.util.List;

public abstract class NotificationActionsStub extends FunctionValue implements NotificationActionsProvider {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply,
                                             int flags) {
        switch (code) {
            case 1: {
                // replies with a fixed version number
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            }
            case 2: {
                // Casting this to NotificationActionsDelegate means only that subclass can serve
                // codes 2 to 4; any other subclass would throw a ClassCastException.
                NotificationActionsImpl impl = ((NotificationActionsDelegate) this).delegate;
                UploadNameSaveBlock<NotificationActionsImpl> wrapper = new UploadNameSaveBlock<>(impl);
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, wrapper);
                return true;
            }
            case 3: {
                List<NotificationAction> out = ((NotificationActionsDelegate) this).delegate.getActions();
                reply.writeNoException();
                reply.writeTypedList(out);
                return true;
            }
            case 4: {
                int[] out = ((NotificationActionsDelegate) this).delegate.getCompactViewIndices();
                reply.writeNoException();
                reply.writeIntArray(out);
                return true;
            }
        }
        // Codes outside 1 to 4 fall through to false and leave the transaction unhandled.
        return false;
    }

    public NotificationActionsStub() {
        super("com.google.android.gms.cast.framework.media.INotificationActionsProvider", 0);
    }
}
