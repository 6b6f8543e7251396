/*
 * Handles one-shot menu events for the full-screen preview, with each SingleUseEvent handed to
 * invoke and run to completion without suspending. create stores the event in L$0, and
 * invokeSuspend consumes it, skipping a null result. Only FileShare actions are acted on: they
 * open the file dialog of the fragment's FileOpenDelegate with the action's request code and its
 * single file. Any other FileDownloadAction is consumed and dropped.
 */
package app.briefcase.navigation;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.util.Objects;

import app.files.FileOpenDelegate;
import app.files.SingleUseEvent;

import kotlin.jvm.functions.Function2;

import app.explorer3.FileDownloadAction;

import permissions.RequestCode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "com.calrizo.briefcase.ui.screens.FilePreviewScreen$observeMenuActions$1", f = "FilePreviewScreen.kt", l = {}, m = "invokeSuspend")
public final class MenuActionCollector extends SuspendLambda implements Function2<SingleUseEvent<? extends FileDownloadAction>, Continuation<? super Unit>, Object> {
    // Holds the event for this run. create writes it, and invokeSuspend reads it once.
    public Object L$0;
    public final FullScreenPreviewFragment this$0;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each event gets a fresh instance bound to the same fragment, so L$0 is never shared
        // between events.
        MenuActionCollector menuActionCollector = new MenuActionCollector(this.this$0, (Continuation) continuation);
        menuActionCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) menuActionCollector;
    }

    @Override
    public final Object invoke(SingleUseEvent<? extends FileDownloadAction> singleUseEvent, Continuation<? super Unit> continuation) {
        MenuActionCollector menuActionCollector = (MenuActionCollector) (Object) create(singleUseEvent, continuation);
        // invokeSuspend runs directly on the new instance and never suspends, so invoke always
        // returns Unit after the event has been handled.
        menuActionCollector.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Consuming marks the event as handled here. A null content means there is nothing to do,
        // and the method just returns Unit.
        FileDownloadAction contentIfNotHandled = (FileDownloadAction) ((SingleUseEvent) this.L$0).consume();
        if (contentIfNotHandled != null) {
            FullScreenPreviewFragment fullScreenPreviewFragment = this.this$0;
            if (contentIfNotHandled instanceof FileDownloadAction.FileShare) {
                FileOpenDelegate fileOpenDelegate = fullScreenPreviewFragment.fileOpenDelegate;
                FileDownloadAction.FileShare fileShare = (FileDownloadAction.FileShare) contentIfNotHandled;
                RequestCode actionCode = fileShare.actionCode;
                FileEntity fileToDownload = fileShare.fileToDownload;
                // Throws NullPointerException if the fragment's delegate field is null, before any
                // dialog is shown.
                Objects.requireNonNull(fileOpenDelegate);
                Intrinsics.checkNotNullParameter(actionCode, "permissionRequestCode");
                Intrinsics.checkNotNullParameter(fileToDownload, "file");
                // The one file is wrapped in a one-element array because showFileDialog takes an
                // array of files.
                fileOpenDelegate.showFileDialog(actionCode, new FileEntity[]{fileToDownload});
            }
        }
        return Unit.INSTANCE;
    }

    public MenuActionCollector(FullScreenPreviewFragment fullScreenPreviewFragment, Continuation<? super MenuActionCollector> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fullScreenPreviewFragment;
    }
}
