package backup.remote;

import progress.ProgressCallback;

import app.result.Result;

import app.util.ProxyInputStream;

import com.calrizo.backup.data.dto.BackupFileResponseDTO;
import com.calrizo.backup.data.dto.CreateBackupFolderResponseDTO;
import com.calrizo.briefcase.domain.entity.FileEntity;

import coroutines.Continuation;

import upload2.MultipartProgress;

/**
 * Backup calls that suspend: each method takes a continuation and reports its outcome as a Result.
 */
public interface BackupRemoteDataSource
{
    Object createBackupFolder(final String accountUuid, final String deviceUuid, final int folderKey, final String path, Continuation<? super Result<CreateBackupFolderResponseDTO>> $completion);

    Object verifyBackupFile(final String accountUuid, final FileEntity fileEntity, final String inChecksum, Continuation<? super Result<Boolean>> $completion);

    /**
     * The progress callback is named outChecksum but receives multipart upload progress.
     */
    Object uploadBackupFile(final String accountUuid, final String deviceUuid, final String fileName, final long folderKey, final ProxyInputStream inputStream, final String path, final ProgressCallback<MultipartProgress> outChecksum, Continuation<? super Result<BackupFileResponseDTO>> $completion);
}
