/*
 * A TwoWayConverter between the upload DTO FileUpload and the list item BackupFileItem. convert
 * fills a new item from the DTO, and convertBack asks the item for its DTO.
 */
package app.mapping;

import app.convert.TwoWayConverter;

import model.FileUpload;

import uploads.BackupFileItem;

import kotlin.jvm.internal.Intrinsics;

public final class DtoConverter implements TwoWayConverter {
    @Override
    public final Object convert(Object input) {
        // Inputs arrive as Object, so any other type fails with ClassCastException before the null
        // check runs.
        FileUpload fileUpload = (FileUpload) input;
        Intrinsics.checkNotNullParameter(fileUpload, "input");
        // Builds an empty default item and fills it from the DTO.
        return new BackupFileItem().fromDTO(fileUpload);
    }

    @Override
    public final Object convertBack(Object output) {
        BackupFileItem backupFileItem = (BackupFileItem) output;
        Intrinsics.checkNotNullParameter(backupFileItem, "output");
        return backupFileItem.toDTO();
    }
}
