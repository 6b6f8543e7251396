/*
 * Converts backup-folder data in both directions between the server response DTO and the domain
 * entity. convertBack builds a CreateBackupFolderEntity from a CreateBackupFolderResponseDTO: it
 * keeps the new-folder flag and copies the backup folder into a FileEntity, where originalParentId
 * becomes parentId. convert goes the other way into a BackupFolderDTO and puts defaults in place
 * of any missing values.
 */
package app.backup.mapper;

import com.calrizo.backup.data.dto.BackupFolderDTO;
import com.calrizo.backup.data.dto.CreateBackupFolderResponseDTO;
import com.calrizo.backup.domain.entity.CreateBackupFolderEntity;
import com.calrizo.briefcase.domain.entity.FileEntity;

import app.convert.TwoWayConverter;

import kotlin.jvm.internal.Intrinsics;

public final class BackupFolderMapper implements TwoWayConverter {
    @Override
    public final Object convertBack(Object value) {
        // The cast runs before the null check, so a value of another type fails with
        // ClassCastException. The DTO's backup folder is read with no null check, so the DTO must
        // carry one.
        CreateBackupFolderResponseDTO input = (CreateBackupFolderResponseDTO) value;
        Intrinsics.checkNotNullParameter(input, "input");
        CreateBackupFolderEntity createBackupFolderEntity = new CreateBackupFolderEntity();
        createBackupFolderEntity.setNewFolder(input.isNewBackupFolder());
        FileEntity fileEntity = new FileEntity();
        fileEntity.setId(input.getBackupFolder().getId());
        fileEntity.setName(input.getBackupFolder().getName());
        fileEntity.setParentId(input.getBackupFolder().getOriginalParentId());
        fileEntity.setAccountId(input.getBackupFolder().getAccountId());
        createBackupFolderEntity.setBackupFolder(fileEntity);
        return createBackupFolderEntity;
    }

    @Override
    public final Object convert(Object value) {
        CreateBackupFolderEntity output = (CreateBackupFolderEntity) value;
        Intrinsics.checkNotNullParameter(output, "output");
        boolean isNewFolder = output.isNewFolder();
        FileEntity backupFolder = output.getBackupFolder();
        int accountId = backupFolder != null ? backupFolder.getAccountId() : 0;
        FileEntity backupFolder2 = output.getBackupFolder();
        // name starts empty and is replaced only when both the folder and its name are non-null.
        String name = "";
        String parentId;
        if (backupFolder2 == null || (parentId = backupFolder2.getParentId()) == null) {
            parentId = "";
        }
        FileEntity backupFolder3 = output.getBackupFolder();
        String id;
        if (backupFolder3 == null || (id = backupFolder3.getId()) == null) {
            id = "";
        }
        FileEntity backupFolder4 = output.getBackupFolder();
        if (backupFolder4 != null) {
            String folderName = backupFolder4.getName();
            if (folderName != null) {
                name = folderName;
            }
        }
        // Arguments are positional in the order account id, parent id, id, name, so swapping the
        // two adjacent strings would silently mix them up.
        return new CreateBackupFolderResponseDTO(new BackupFolderDTO(accountId, parentId, id, name), isNewFolder);
    }
}
