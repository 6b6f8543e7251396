/*
 * Holds the suspended state of SollaNorConfigureScreenViewModel.showStartSetupView between
 * resumptions: a cached view model, the last result and the resume label.
 */
package backup.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

// Supports `showStartSetupView` method.
@DebugMetadata(c = "com.calrizo.backup.ui.viewmodel.SollaNorConfigureScreenViewModel", f = "SollaNorConfigureScreenViewModel.kt", l = {208, 213}, m = "showStartSetupView")
public final class ShowStartSetupViewContinuation extends ContinuationImpl {
    public SollaNorConfigureScreenViewModel cachedViewModel;
    public Object result;
    public int resumeLabel;
    public final SollaNorConfigureScreenViewModel viewModel;

    public ShowStartSetupViewContinuation(SollaNorConfigureScreenViewModel viewModel, Continuation<? super ShowStartSetupViewContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    // On resume it stores the result, sets the label's sign bit and calls showStartSetupView again
    // with this same object, so the saved fields carry over.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return SollaNorConfigureScreenViewModel.showStartSetupView(viewModel, this);
    }
}
