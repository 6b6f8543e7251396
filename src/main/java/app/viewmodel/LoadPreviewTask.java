/*
 * A suspendable block that calls previewFileAction for one view model and file. invoke makes a
 * fresh copy through create and runs its invokeSuspend. The label field tracks progress: 0 before
 * the call and 1 once it has been made. A resume after suspension therefore only checks the result
 * and returns.
 */
package app.viewmodel;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The load PreviewClickListener starts in the details view model's scope when the preview opens:
 * the opened preview is reported through the use case (previewFileAction).
 */
public final class LoadPreviewTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * 0 means not started, 1 means previewFileAction was already called; invokeSuspend rejects any
     * other value.
     */
    public int label;
    public final FileDetailsViewModel viewModel;
    public final FileEntity file;

    public LoadPreviewTask(FileDetailsViewModel viewModel, FileEntity file, Continuation<? super LoadPreviewTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a new instance with the same view model and file, so label begins at 0
        // for every run.
        return (Continuation<Unit>) (Continuation) new LoadPreviewTask(viewModel, file, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((LoadPreviewTask) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // label is set before the call so that, if the call suspends, the resume takes the
            // label 1 branch instead of calling previewFileAction again.
            label = 1;
            Object done = PreviewFileActionKt.previewFileAction(viewModel, file, this);
            // Returning the suspension marker tells the caller the block is paused; the outcome
            // arrives later through another invokeSuspend call.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return done;
        } else if (label == 1) {
            // Rethrows a failure from previewFileAction's suspended work; on success the block
            // ends with Unit.
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
