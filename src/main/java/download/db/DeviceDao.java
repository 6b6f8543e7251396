package download.db;

import app.download.SyncStatus;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.DownloadFileInfo;
import model.FileUpload;

/**
 * Data access for the download table (tbl_download_file_info) and the upload queue
 * (tbl_file_uploads). Suspending calls hand their result to the continuation passed last; the
 * others run on the calling thread.
 */
public interface DeviceDao {
    Object getUploadsByGroupAndStatus(int groupId, SyncStatus syncStatus, Continuation<? super List<FileUpload>> continuation);
    DownloadFileInfo getDownloadInfo(long uniqueId);
    int countDownloadsByGroup(int groupId);
    Object isFolder(long uniqueId, Continuation<? super Boolean> continuation);
    Object getCompletedSizeByGroup(int groupId, Continuation<? super Long> continuation);
    Object countDistinctGroupsPending(Continuation<? super Integer> continuation);
    List<DownloadFileInfo> getDownloadsByGroupAndStatus(int groupId, String downloadStatus);
    Object getDistinctUploadsByGroup(int groupId, Continuation<? super List<FileUpload>> continuation);
    Object getFailedIdsToRetry(int maxRetries, Continuation<? super long[]> continuation);
    Object getAllDownloadIds(Continuation<? super long[]> continuation);
    Object insertUploads(List<FileUpload> uploads, Continuation<? super Unit> continuation);
    Object incrementRetryCount(long uniqueId, Continuation<? super Unit> continuation);
    Object insertDownload(DownloadFileInfo downloadFileInfo, Continuation<? super Unit> continuation);
    Object deleteAllDownloads(Continuation<? super Unit> continuation);
    Object incrementRetryCountByGroup(int groupId, Continuation<? super Unit> continuation);
    Object deleteFinishedDownloads(int maxRetries, Continuation<? super Unit> continuation);
    Object updateUploadStatus(int groupId, String fileUri, SyncStatus syncStatus, Continuation<? super Unit> continuation);
    Object updateDownloadStatus(long uniqueId, String downloadStatus, Continuation<? super Unit> continuation);
    Object moveUploadsToGroup(int groupId, SyncStatus[] statuses, Continuation<? super Unit> continuation);
    Object deleteUploadsByGroup(int groupId, Continuation<? super Unit> continuation);
}
