package app.mapping;

import app.convert.TwoWayConverter;

import qf.FileUpload;

import uf.BackupFileItem;

import xi.Intrinsics;

/**
 * Converts between upload DTOs and backup items in both directions.
 */
public final class DtoConverter implements TwoWayConverter {
    @Override
    public final Object convert(Object input) {
        FileUpload fileUpload = (FileUpload) input;
        Intrinsics.checkNotNullParameter(fileUpload, "input");
        // Builds an empty default item and fills it from the DTO; mask 127 selects defaults for
        // all seven arguments.
        return new BackupFileItem(null, null, 0L, null, 0, 0, null, 127, null).fromDTO(fileUpload);
    }

    @Override
    public final Object convertBack(Object output) {
        BackupFileItem backupFileItem = (BackupFileItem) output;
        Intrinsics.checkNotNullParameter(backupFileItem, "output");
        return backupFileItem.toDTO();
    }
}
