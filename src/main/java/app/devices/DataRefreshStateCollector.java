package app.devices;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backup.ui.action.BackupActions;

import com.calrizo.devices.ui.screens.DevicesScreen;

import di.j_2;

import app.files.SingleUseEvent;

import gi.d_2;

import app.functional.p;

import viewmodel.ViewModelScopes;

@ii.e(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeDataRefreshStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class DataRefreshStateCollector extends ii.h_2 implements p {
    public Object value;
    public final DevicesScreen screen;

    public DataRefreshStateCollector(DevicesScreen devicesScreen, d_2<? super DataRefreshStateCollector> continuation) {
        super(2, (d_2) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final d_2<j_2> create(Object obj, d_2<?> continuation) {
        DataRefreshStateCollector dataRefreshStateCollector = new DataRefreshStateCollector(this.screen, (d_2) continuation);
        // The collected event is stored on the new instance so invokeSuspend can read it.
        dataRefreshStateCollector.value = obj;
        return (d_2<j_2>) (d_2) dataRefreshStateCollector;
    }

    @Override
    public final Object k(Object obj, Object continuation) {
        return ((DataRefreshStateCollector) (Object) create((SingleUseEvent) obj, (d_2) continuation)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure that was passed in as the resume value before any work is done.
        ViewModelScopes.throwOnFailure(obj);
        BackupActions.RefreshState refreshState = (BackupActions.RefreshState) ((SingleUseEvent) this.value).consume();
        if (refreshState != null) {
            DevicesScreen devicesScreen = this.screen;
            if (refreshState instanceof BackupActions.RefreshState.StopRefresh) {
                DevicesScreen.Companion companion = DevicesScreen.Companion;
                SwipeRefreshLayout swipeRefreshLayout = devicesScreen.refreshLayout;
                // refreshLayout may still be null if setup has not run yet, and in that case the
                // event is simply dropped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }
        return j_2.a;
    }
}
