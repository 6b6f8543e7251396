package cast.media.control;

import android.os.IInterface;
import android.os.RemoteException;

import wrappers.MediaColumnIndexes;

/**
 * Binder interface whose only call returns a wrapper around the picker.
 */
public interface ImagePicker extends IInterface {

    MediaColumnIndexes getPicker() throws RemoteException;
}
