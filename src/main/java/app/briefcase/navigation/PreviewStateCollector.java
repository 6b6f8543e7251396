/*
 * Applies preview events to the file details screen's preview image, one SingleUseEvent per
 * invocation. create stores the event in L$0, and invokeSuspend consumes it. For ClearTarget it
 * installs a PreviewClickListener on the preview view; for LoadTarget it loads the target file
 * into that view with a callback that does nothing. Events of other types, or a null consume
 * result, leave the view unchanged. Each branch throws UninitializedPropertyAccessException if the
 * screen's binding is not yet set.
 */
package app.briefcase.navigation;

import com.calrizo.core.ui.custom.FileIconView;

import app.files.SingleUseEvent;
import app.files.ViewExtensionsKt;

import kotlin.jvm.functions.Function2;

import app.ui.binding.BrowseToolbarBinding;

import app.explorer3.TargetEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import ui.files.NoOpCallback;

@DebugMetadata(c = "com.calrizo.briefcase.ui.screens.FileDetailsScreen$observePreviewState$1", f = "FileDetailsScreen.kt", l = {}, m = "invokeSuspend")
public final class PreviewStateCollector extends SuspendLambda implements Function2<SingleUseEvent<? extends TargetEvent>, Continuation<? super Unit>, Object> {
    // The event for this run. create writes it, and invokeSuspend reads it once.
    public Object L$0;
    public final FileDetailsScreen this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per event, bound to the same screen, keeps events from sharing L$0.
        PreviewStateCollector previewStateCollector = new PreviewStateCollector(this.this$0, (Continuation) continuation);
        previewStateCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) previewStateCollector;
    }

    @Override
    public final Object invoke(SingleUseEvent<? extends TargetEvent> singleUseEvent, Continuation<? super Unit> continuation) {
        PreviewStateCollector previewStateCollector = (PreviewStateCollector) (Object) create(singleUseEvent, continuation);
        // Runs the handler straight away without suspending, so invoke returns Unit only after the
        // event is applied.
        previewStateCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        aa.b_2.E0(result);
        // A null content means the event has nothing to handle, and the method returns Unit
        // without touching the view.
        TargetEvent contentIfNotHandled = (TargetEvent) ((SingleUseEvent) this.L$0).consume();
        if (contentIfNotHandled != null) {
            FileDetailsScreen fileDetailsScreen = this.this$0;
            if (contentIfNotHandled instanceof TargetEvent.ClearTarget) {
                BrowseToolbarBinding binding = fileDetailsScreen.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FileIconView filePreview = binding.filePreview;
                Intrinsics.checkNotNullExpressionValue(filePreview, "binding.filePreview");
                // A new PreviewClickListener is created on every ClearTarget event. It reads the
                // view model's files at click time, not at install time.
                ViewExtensionsKt.setSafeClickListener(filePreview, new PreviewClickListener(fileDetailsScreen));
            } else if (contentIfNotHandled instanceof TargetEvent.LoadTarget) {
                BrowseToolbarBinding binding2 = fileDetailsScreen.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // NoOpCallback is passed, so unlike the full-screen preview's LoadImage handling,
                // no enter transition is started from this load.
                binding2.filePreview.loadPreview(((TargetEvent.LoadTarget) contentIfNotHandled).targetFile, NoOpCallback.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }

    public PreviewStateCollector(FileDetailsScreen fileDetailsScreen, Continuation<? super PreviewStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fileDetailsScreen;
    }
}
