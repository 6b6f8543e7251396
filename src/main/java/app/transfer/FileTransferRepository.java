package app.transfer;

import com.calrizo.briefcase.domain.entity.FileEntity;

import com.calrizo.communication.CallProgressListener;

import app.result.Result;

import app.util.ProxyInputStream;

import kotlin.Unit;

import gi.Continuation;

import java.util.List;

import transferdata.BackupFileItem;
import transferdata.DownloadRecord;
import transferdata.DownloadSummary;
import transferdata.UploadSummary;

/**
 * Each method suspends and delivers its result through the trailing continuation.
 */
public interface FileTransferRepository {
    Object isTransferComplete(long id, Continuation<? super Boolean> continuation);

    Object setPaused(boolean paused, Continuation<? super Unit> continuation);

    Object getTransferStats(int type, Continuation<? super UploadSummary> continuation);

    Object hasPendingTransfers(Continuation<? super Boolean> continuation);

    Object getTransferState(DownloadRecord downloadRecord, Continuation<? super DownloadSummary> continuation);

    Object saveTransfers(List<? extends BackupFileItem> transfers, Continuation<? super Unit> continuation);

    /**
     * The raw Continuation type means the result type is not stated here.
     */
    Object clearTransfers(Continuation continuation);

    Object getPendingTransfers(DownloadRecord downloadRecord, Continuation<? super List<DownloadRecord>> continuation);

    /**
     * The lookup result is wrapped in Result, so callers must check it for success or failure.
     */
    Object findTransfer(DownloadRecord downloadRecord, Continuation<? super Result<DownloadRecord>> continuation);

    Object deleteTransfer(DownloadRecord downloadRecord, Continuation<? super Unit> continuation);

    Object updateTransfer(BackupFileItem backupFileItem, Continuation<? super Unit> continuation);

    Object getTransfersByType(int type, Continuation<? super List<? extends BackupFileItem>> continuation);

    Object getTransfersByStatus(int status, Continuation<? super List<? extends BackupFileItem>> continuation);

    Object removeTransfer(int id, Continuation<? super Unit> continuation);

    Object hasActiveTransfers(Continuation<? super Boolean> continuation);

    /**
     * The sizes come back as a long array; its layout is not defined by this interface.
     */
    Object getTransferSizes(Continuation<? super long[]> continuation);

    /**
     * The upload progress is reported through callProgressListener, and the outcome is a Result
     * holding the created FileEntity.
     */
    Object createTransfer(String name, String parentId, long size, String mimeType, ProxyInputStream proxyInputStream, CallProgressListener callProgressListener, Continuation<? super Result<? extends FileEntity>> continuation);

}
