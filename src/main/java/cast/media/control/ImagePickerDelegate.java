/*
 * Concrete picker binder that holds an ImagePickerImpl and hands it out wrapped in an
 * UploadNameSaveBlock whenever getPicker is called.
 */
package cast.media.control;

import wrappers.MediaColumnIndexes;
import wrappers.UploadNameSaveBlock;

public final class ImagePickerDelegate extends ImagePickerStub {

    public final ImagePickerImpl impl;

    public ImagePickerDelegate(ImagePickerImpl impl) {
        this.impl = impl;
    }

    @Override
    public final MediaColumnIndexes getPicker() {
        ImagePickerImpl picker = this.impl;
        return new UploadNameSaveBlock<>(picker);
    }
}
