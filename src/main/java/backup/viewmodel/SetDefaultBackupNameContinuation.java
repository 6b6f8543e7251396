/*
 * Holds the suspended state of CreateBackupFolderViewModel.setDefaultBackupName between
 * resumptions: a cached view model, the last result and the resume label.
 */
package backup.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

// Supports `setDefaultBackupName` method.
@DebugMetadata(c = "com.calrizo.backup.ui.viewmodel.CreateBackupFolderViewModel", f = "CreateBackupFolderViewModel.kt", l = {288, 291, 298}, m = "setDefaultBackupName")
public final class SetDefaultBackupNameContinuation extends ContinuationImpl {
    public CreateBackupFolderViewModel cachedViewModel;
    public Object result;
    public int resumeLabel;
    public final CreateBackupFolderViewModel viewModel;

    public SetDefaultBackupNameContinuation(CreateBackupFolderViewModel viewModel, Continuation<? super SetDefaultBackupNameContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    // On resume it stores the result, sets the label's sign bit and calls setDefaultBackupName
    // again with this same object, so the saved fields carry over.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return CreateBackupFolderViewModel.setDefaultBackupName(viewModel, this);
    }
}
