/*
 * Holds the suspended state of FileTransferUsecase.removeDownloadInfo: the use case, the value it
 * resumed with, and a label. Resuming stores the value and calls removeDownloadInfo again with
 * this object as its continuation.
 */
package app.transfer;

import gi.Continuation;

import ii.ContinuationImpl;
import ii.DebugMetadata;

@DebugMetadata(
        c = "com.calrizo.filetransfer.domain.usecase.FileTransferUsecase",
        f = "FileTransferUsecase.kt",
        l = {80, 83},
        m = "removeDownloadInfo"
)
public final class RemoveDownloadInfoContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FileTransferUsecase repository;
    public Object firstResult;

    public RemoveDownloadInfoContinuation(FileTransferUsecase usecase, Continuation<? super RemoveDownloadInfoContinuation> completion) {
        super((Continuation) completion);
        repository = usecase;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // ORing in the sign bit keeps the low label bits, e.g. label 1 becomes 0x80000001, and
        // marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return repository.removeDownloadInfo(this);
    }
}
