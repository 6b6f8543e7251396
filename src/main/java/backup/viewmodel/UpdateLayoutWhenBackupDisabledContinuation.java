/*
 * Holds the suspended state of SollaNorViewModel.updateLayoutWhenBackupDisabled between
 * resumptions: a cached view model, the last result and the resume label.
 */
package backup.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

// Supports `updateLayoutWhenBackupDisabled` method.
@DebugMetadata(c = "com.calrizo.backup.ui.viewmodel.SollaNorViewModel", f = "SollaNorViewModel.kt", l = {915, 918}, m = "updateLayoutWhenBackupDisabled")
public final class UpdateLayoutWhenBackupDisabledContinuation extends ContinuationImpl {
    public SollaNorViewModel cachedViewModel;
    public Object result;
    public int resumeLabel;
    public final SollaNorViewModel viewModel;

    public UpdateLayoutWhenBackupDisabledContinuation(SollaNorViewModel viewModel, Continuation<? super UpdateLayoutWhenBackupDisabledContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    // On resume it stores the result, sets the label's sign bit and calls
    // updateLayoutWhenBackupDisabled again with this same object, so the saved fields carry over.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return SollaNorViewModel.updateLayoutWhenBackupDisabled(viewModel, this);
    }
}
