/*
 * Holds the suspended state of SollaNorViewModel.updateLayoutOnStateChange between resumptions: a
 * cached view model, savedObserver, the last result and the resume label.
 */
package backup.viewmodel;

import androidx.lifecycle.g0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Supports `updateLayoutOnStateChange` method.
@DebugMetadata(c = "com.calrizo.backup.ui.viewmodel.SollaNorViewModel", f = "SollaNorViewModel.kt", l = {769, 786, 889}, m = "updateLayoutOnStateChange")
public final class UpdateLayoutOnStateChangeContinuation extends ContinuationImpl {
    public SollaNorViewModel cachedViewModel;
    public g0_2 savedObserver;
    public Object result;
    public int resumeLabel;
    public final SollaNorViewModel viewModel;

    public UpdateLayoutOnStateChangeContinuation(SollaNorViewModel instance, Continuation<? super UpdateLayoutOnStateChangeContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = instance;
    }

    // On resume it stores the result, sets the label's sign bit and calls
    // updateLayoutOnStateChange again with this same object, so the saved fields carry over.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return SollaNorViewModel.updateLayoutOnStateChange(viewModel, this);
    }
}
