/*
 * Coroutine body for SollaNorViewModel's initialise step. When savedStateHandle.b("start_backup")
 * yields Boolean.TRUE, it calls startManualBackup and then passes Boolean.FALSE under the same key
 * to savedStateHandle.e.
 */
package backup.viewmodel;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

// Supports `initialise` method.
@DebugMetadata(c = "com.calrizo.backup.ui.viewmodel.SollaNorViewModel$initialise$1", f = "SollaNorViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartBackupFlagHandler extends SuspendLambda implements Function2 {
    public final SollaNorViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each run gets a fresh instance bound to the same view model.
        return (Continuation<Unit>) (Continuation) new StartBackupFlagHandler(viewModel, (Continuation<? super StartBackupFlagHandler>) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((StartBackupFlagHandler) (Object) create((CoroutineScope) p1, (Continuation<? super StartBackupFlagHandler>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public StartBackupFlagHandler(SollaNorViewModel viewModel, Continuation<? super StartBackupFlagHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        aa.b_2.E0(result);
        // The cast expects a Boolean or null from b; any other type throws ClassCastException.
        Boolean startBackup = (Boolean) this.viewModel.savedStateHandle.b("start_backup");
        // A null from b counts as false, so no backup starts.
        if (startBackup != null ? startBackup : false) {
            this.viewModel.startManualBackup();
            this.viewModel.savedStateHandle.e("start_backup", Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
