/*
 * Binder interface with one call, getPicker, which returns the picker wrapped as an
 * IObjectWrapper.
 */
package cast.media.control;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ImagePicker extends IInterface {

    IObjectWrapper getPicker() throws RemoteException;
}
