/*
 * Suspend-lambda body that posts a search-menu action to the devices view model's operation
 * events. create builds a fresh copy bound to the same view model, and invoke runs that copy's
 * invokeSuspend at once with Unit. The body has no suspension points, so it finishes in one step
 * and returns Unit.
 */
package devices.viewmodel;

import app.files.SingleUseEvent;
import backup.ui.action.BackupActions;
import com.calrizo.briefcase.utils.ExplorerMenu;

import common.ViewModelScopes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.devices.ui.viewmodel.DevicesViewModel$prepareSearchMenu$1", f = "DevicesViewModel.kt", l = {}, m = "invokeSuspend")
public final class PrepareSearchMenuContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DevicesViewModel viewModel;

    public PrepareSearchMenuContinuation(DevicesViewModel viewModel, Continuation<? super PrepareSearchMenuContinuation> continuation) {
        // Arity 2 matches Function2: a coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrepareSearchMenuContinuation(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation runs on a new instance from create, so state from one run never carries
        // into the next.
        return ((PrepareSearchMenuContinuation) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure; otherwise the value is ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getOperationEvents().setValue(new SingleUseEvent<>(new BackupActions.BackupAction.ShowSearchIfAllowed(ExplorerMenu.SEARCH)));
        return Unit.INSTANCE;
    }
}
