/*
 * Coroutine body that runs once for each SingleUseEvent carrying a BackupActions.RefreshState from
 * the devices screen. It stops the pull-to-refresh spinner on StopRefresh and ignores every other
 * state. create builds a fresh instance bound to the same screen and stores the event in value.
 * invoke then runs that instance's invokeSuspend, so each emission is handled by its own copy.
 */
package app.devices;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backup.ui.action.BackupActions;

import com.calrizo.devices.ui.screens.DevicesScreen;

import kotlin.Unit;

import app.files.SingleUseEvent;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeDataRefreshStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class DataRefreshStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the event for this run; create sets it before invokeSuspend reads it.
    public Object value;
    public final DevicesScreen screen;

    public DataRefreshStateCollector(DevicesScreen devicesScreen, Continuation<? super DataRefreshStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DataRefreshStateCollector dataRefreshStateCollector = new DataRefreshStateCollector(this.screen, (Continuation) continuation);
        dataRefreshStateCollector.value = obj;
        return (Continuation<Unit>) (Continuation) dataRefreshStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DataRefreshStateCollector) (Object) create((SingleUseEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure; the body has no suspension points, so after
        // this check it runs straight through.
        kotlin.ResultKt.throwOnFailure(obj);
        BackupActions.RefreshState refreshState = (BackupActions.RefreshState) ((SingleUseEvent) this.value).consume();
        // A null result from consume is skipped.
        if (refreshState != null) {
            DevicesScreen devicesScreen = this.screen;
            if (refreshState instanceof BackupActions.RefreshState.StopRefresh) {
                DevicesScreen.Companion companion = DevicesScreen.Companion;
                SwipeRefreshLayout swipeRefreshLayout = devicesScreen.refreshLayout;
                // refreshLayout stays null until DevicesMenuObserver assigns it, so a StopRefresh
                // that arrives earlier does nothing.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
