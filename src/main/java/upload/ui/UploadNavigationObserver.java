/*
 * Coroutine body that handles one-off navigation events for the upload manager fragment. Each
 * event goes to invoke, which builds a fresh copy holding that SingleUseEvent and runs its
 * non-suspending body at once. Only NavigateDirections is acted on, by navigating the fragment's
 * NavController to the carried directions. A null from consume, or any other event kind, does
 * nothing.
 */
package upload.ui;

import app.files.SingleUseEvent;

import com.calrizo.filetransfer.ui.screens.UploadManager;

import kotlin.ResultKt;
import androidx.navigation.fragment.FragmentKt;

import fileexplorer.NavigationViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.filetransfer.ui.screens.UploadManager$observeNavigationStateChange$1", f = "UploadManager.kt", l = {}, m = "invokeSuspend")
public final class UploadNavigationObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final UploadManager manager;

    public UploadNavigationObserver(UploadManager uploadManager, Continuation<? super UploadNavigationObserver> continuation) {
        super(2, (Continuation) continuation);
        this.manager = uploadManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UploadNavigationObserver uploadNavigationObserver = new UploadNavigationObserver(this.manager, (Continuation) continuation);
        uploadNavigationObserver.input = obj;
        return (Continuation<Unit>) (Continuation) uploadNavigationObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The returned Unit does not depend on the body, which has already run to completion when
        // this returns.
        UploadNavigationObserver uploadNavigationObserver = (UploadNavigationObserver) (Object) create((SingleUseEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        uploadNavigationObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resume; the Unit from invoke passes through.
        ResultKt.throwOnFailure(obj);
        NavigationViewModel.NavEvent navEvent = (NavigationViewModel.NavEvent) ((SingleUseEvent) this.input).consume();
        if (navEvent != null) {
            UploadManager uploadManager = this.manager;
            if (navEvent instanceof NavigationViewModel.NavEvent.NavigateDirections) {
                // findNavController throws IllegalStateException if the fragment is not inside a
                // navigation host.
                FragmentKt.findNavController(uploadManager).navigate(((NavigationViewModel.NavEvent.NavigateDirections) navEvent).direction);
            }
        }
        return Unit.INSTANCE;
    }
}
