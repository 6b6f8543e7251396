package app.files.data;

import com.calrizo.briefcase.domain.entity.FileEntity;

import di.Unit;

import app.download.SyncStatus;

import gi.Continuation;

import app.result.Result;

import java.util.List;

import qf.DownloadFileInfo;

import app.util.ProxyInputStream;

import uf.BackupFileItem;

import com.calrizo.communication.CallProgressListener;

/**
 * Suspending-style API: each method taking a Continuation returns either its result or a
 * suspension marker, so the return type is Object.
 */
public interface FileRepository {
    Object isFavorite(long id, Continuation<? super Boolean> continuation);

    Object refresh(Continuation<? super Unit> continuation);

    void setSyncEnabled(boolean enabled);

    Object getItem(long id);

    Object getCount(Continuation<? super Result<Integer>> continuation);

    /**
     * Lists files for the given id filtered by the given sync status.
     */
    Object listFiles(int id, SyncStatus status, Continuation<? super List<? extends BackupFileItem>> continuation);

    Object fetchPage(int page, Continuation<? super Result<? extends List<? extends BackupFileItem>>> continuation);

    Object updateFile(BackupFileItem file, Continuation<? super Unit> continuation);

    Object saveOfflineItem(DownloadFileInfo downloadFileInfo, Continuation<? super Unit> continuation);

    Object storeItem(DownloadFileInfo downloadFileInfo, Continuation<? super Unit> continuation);

    Object findByName(int id, String name);

    Object getIds(int id, Continuation<? super long[]> continuation);

    Object countItems(int id, Continuation<? super Long> continuation);

    Object hasItem(int id);

    Object getAllIds(Continuation<? super long[]> continuation);

    /**
     * Takes an array so several sync statuses can be passed in one call.
     */
    Object moveFiles(int id, SyncStatus[] statuses, Continuation<? super Unit> continuation);

    Object removeItem(int id, Continuation<? super Unit> continuation);

    /**
     * Upload takes the stream, its size and mime type plus a listener for progress; the result
     * wraps the created entity.
     */
    Object createFile(String name, String path, long size, String mimeType, ProxyInputStream input, CallProgressListener listener, Continuation<? super Result<? extends FileEntity>> continuation);

    Object markSynced(int id, Continuation<? super Unit> continuation);

    Object clearAll();

    Object renameFile(long id, String name, Continuation<? super Unit> continuation);

    /**
     * Deletes exactly the items passed in.
     */
    Object deleteAll(List<? extends BackupFileItem> list, Continuation<? super Unit> continuation);
}
