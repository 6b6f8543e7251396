/*
 * Applies image loading events to the full-screen preview, one SingleUseEvent per invocation.
 * create stores the event in L$0, and invokeSuspend consumes it. LoadImage loads the event's file
 * into the preview view with an ActivityRequestAction callback that starts the activity's
 * postponed enter transition. StartLoad makes the fragment the photo view's tap listener, and
 * CancelLoad sets the display state to STATE_NONE. Events of other types, or a null consume
 * result, change nothing. Each branch throws UninitializedPropertyAccessException if the
 * fragment's binding is unset.
 */
package app.briefcase.navigation;

import app.ui.binding.AbstractFilePreviewBinding;

import app.files.SingleUseEvent;

import kotlin.jvm.functions.Function2;

import app.explorer3.FileLoadAction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "com.calrizo.briefcase.ui.screens.FilePreviewScreen$observeViewActions$1", f = "FilePreviewScreen.kt", l = {}, m = "invokeSuspend")
public final class ViewActionCollector extends SuspendLambda implements Function2<SingleUseEvent<? extends FileLoadAction>, Continuation<? super Unit>, Object> {
    // The event for this run. create writes it, and invokeSuspend reads it once.
    public Object L$0;
    public final FullScreenPreviewFragment this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per event, bound to the same fragment, keeps events from sharing L$0.
        ViewActionCollector viewActionCollector = new ViewActionCollector(this.this$0, (Continuation) continuation);
        viewActionCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) viewActionCollector;
    }

    @Override
    public final Object invoke(SingleUseEvent<? extends FileLoadAction> singleUseEvent, Continuation<? super Unit> continuation) {
        ViewActionCollector viewActionCollector = (ViewActionCollector) (Object) create(singleUseEvent, continuation);
        // invokeSuspend never suspends, so invoke returns Unit only after the event has been
        // applied.
        viewActionCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null content means there is nothing to handle, and the preview view is left untouched.
        FileLoadAction contentIfNotHandled = (FileLoadAction) ((SingleUseEvent) this.L$0).consume();
        if (contentIfNotHandled != null) {
            FullScreenPreviewFragment fullScreenPreviewFragment = this.this$0;
            if (contentIfNotHandled instanceof FileLoadAction.LoadImage) {
                AbstractFilePreviewBinding binding = fullScreenPreviewFragment.binding;
                if (binding != null) {
                    // The enter transition is not started here. Its start is handed to loadPreview
                    // as the callback, bound to this fragment.
                    binding.filePreview.loadPreview(((FileLoadAction.LoadImage) contentIfNotHandled).file, new ActivityRequestAction(fullScreenPreviewFragment));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (contentIfNotHandled instanceof FileLoadAction.StartLoad) {
                AbstractFilePreviewBinding binding2 = fullScreenPreviewFragment.binding;
                if (binding2 != null) {
                    // The fragment itself is registered to receive taps on the photo view.
                    binding2.filePreview.setPhotoViewTapListener(fullScreenPreviewFragment);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (Intrinsics.areEqual(contentIfNotHandled, FileLoadAction.CancelLoad.INSTANCE)) {
                AbstractFilePreviewBinding binding3 = fullScreenPreviewFragment.binding;
                if (binding3 != null) {
                    // STATE_NONE is set directly on the preview view; the file that was being
                    // loaded is not cleared here.
                    binding3.filePreview.setDisplayState(com.calrizo.core.ui.custom.FileIconView.AlbumFieldState.STATE_NONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public ViewActionCollector(FullScreenPreviewFragment fullScreenPreviewFragment, Continuation<? super ViewActionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fullScreenPreviewFragment;
    }
}
