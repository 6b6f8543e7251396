/*
 * Server side of the image picker binder. dispatchTransaction takes the incoming transaction code,
 * reads any arguments from the data parcel, calls the ImagePickerImpl held by the
 * ImagePickerDelegate subclass, and writes a no-exception header and then the result into the
 * reply. Codes 1 and 4 both pick an image for a MediaInfo and return it as a parcelable. Code 2
 * returns the implementation wrapped as a binder, and code 3 returns a constant.
 */
package cast.media.control;

import android.os.Parcel;

import app.cast2.FunctionValue;
import app.cast2.ParcelUtils;
import cast.media.MediaInfo;
import images.PickedImage;
import wrappers.UploadNameSaveBlock;

import java.util.Objects;

public abstract class ImagePickerStub extends FunctionValue implements ImagePicker {

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply,
                                             int flags) {
        switch (code) {
            case 1: {
                MediaInfo info = ParcelUtils.readParcelable(data, MediaInfo.CREATOR);
                int dim = data.readInt();
                // The cast means dispatch works only when this stub is an ImagePickerDelegate; any
                // other subclass fails here with a ClassCastException.
                PickedImage out = ((ImagePickerDelegate) this).impl.pick(info);
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, out);
                return true;
            }
            case 2: {
                ImagePickerImpl picker = ((ImagePickerDelegate) this).impl;
                UploadNameSaveBlock<ImagePickerImpl> wrapper = new UploadNameSaveBlock<>(picker);
                reply.writeNoException();
                // This is the same wrapping that ImagePickerDelegate.getPicker returns, written
                // into the reply as a binder object.
                ParcelUtils.writeBinder(reply, wrapper);
                return true;
            }
            case 3: {
                // replies with a fixed version number
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            }
            case 4: {
                MediaInfo info = ParcelUtils.readParcelable(data, MediaInfo.CREATOR);
                IntTriple dim = ParcelUtils.readParcelable(data, IntTriple.CREATOR);
                ImagePickerImpl picker = ((ImagePickerDelegate) this).impl;
                Objects.requireNonNull(picker);
                int first = dim.first;
                PickedImage out = picker.pick(info);
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, out);
                return true;
            }
            default:
                // Unknown codes return false, so the caller sees the transaction as not handled
                // here.
                return false;
        }
    }

    public ImagePickerStub() {
        super("com.google.android.gms.cast.framework.media.IImagePicker", 0);
    }
}
