package app.devices;

import adapters.BaseAdapterWrapper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import backup.ui.action.BackupActions;

import app.ui.binding.DevicesLayoutBinding;

import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager;
import com.calrizo.devices.ui.screens.DevicesScreen;

import devices.DevicesAdapter;

import di.j_2;

import app.files.SingleUseEvent;

import gi.d_2;

import app.functional.p;

import viewmodel.ViewModelScopes;

import xi.e0_2;

@ii.e(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeDevicesListStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class DevicesListStateCollector extends ii.h_2 implements p {
    public Object value;
    public final DevicesScreen screen;

    public DevicesListStateCollector(DevicesScreen devicesScreen, d_2<? super DevicesListStateCollector> continuation) {
        super(2, (d_2) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final d_2<j_2> create(Object obj, d_2<?> continuation) {
        DevicesListStateCollector devicesListStateCollector = new DevicesListStateCollector(this.screen, (d_2) continuation);
        devicesListStateCollector.value = obj;
        return (d_2<j_2>) (d_2) devicesListStateCollector;
    }

    @Override
    public final Object k(Object obj, Object continuation) {
        return ((DevicesListStateCollector) (Object) create((SingleUseEvent) obj, (d_2) continuation)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        BackupActions.RecyclerUpdate recyclerUpdate = (BackupActions.RecyclerUpdate) ((SingleUseEvent) this.value).consume();
        if (recyclerUpdate != null) {
            DevicesScreen devicesScreen = this.screen;
            DevicesAdapter devicesAdapter = null;
            if (e0_2.b(recyclerUpdate, BackupActions.RecyclerUpdate.ClearList.INSTANCE)) {
                DevicesLayoutBinding devicesLayoutBinding = devicesScreen.binding;
                if (devicesLayoutBinding != null) {
                    RecyclerView recyclerView = devicesLayoutBinding.devicesList;
                    Context requireContext = devicesScreen.requireContext();
                    e0_2.i(requireContext, "requireContext()");
                    // A fresh layout manager is set, and the progress bar is shown, before the
                    // adapter is attached again.
                    recyclerView.setLayoutManager(new CalrizoLinearLayoutManager(requireContext, 0, false, 6, null));
                    DevicesLayoutBinding devicesLayoutBinding2 = devicesScreen.binding;
                    if (devicesLayoutBinding2 != null) {
                        devicesLayoutBinding2.progressBar.setVisibility(0);
                        DevicesLayoutBinding devicesLayoutBinding3 = devicesScreen.binding;
                        if (devicesLayoutBinding3 != null) {
                            // Reattaches the screen's current adapter, which may be null.
                            devicesLayoutBinding3.devicesList.setAdapter(devicesScreen.adapter);
                        } else {
                            e0_2.K("binding");
                            throw null;
                        }
                    } else {
                        e0_2.K("binding");
                        throw null;
                    }
                } else {
                    e0_2.K("binding");
                    throw null;
                }
            } else if (recyclerUpdate instanceof BackupActions.RecyclerUpdate.RestoreRecyclerState) {
                DevicesLayoutBinding devicesLayoutBinding4 = devicesScreen.binding;
                if (devicesLayoutBinding4 != null) {
                    RecyclerView.LayoutManager layoutManager = devicesLayoutBinding4.devicesList.getLayoutManager();
                    if (layoutManager != null) {
                        // Restores the saved scroll state into the existing layout manager;
                        // nothing happens if there is none.
                        layoutManager.l0(((BackupActions.RecyclerUpdate.RestoreRecyclerState) recyclerUpdate).savedState);
                    }
                } else {
                    e0_2.K("binding");
                    throw null;
                }
            } else if (recyclerUpdate instanceof BackupActions.RecyclerUpdate.ListData) {
                BaseAdapterWrapper adapterWrapper = devicesScreen.adapter;
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = null;
                if (adapterWrapper != null) {
                    adapter = adapterWrapper.adapter;
                }
                // Items are delivered only when the wrapped adapter is a DevicesAdapter; otherwise
                // the data is dropped.
                if ((Object) adapter instanceof DevicesAdapter) {
                    devicesAdapter = (DevicesAdapter) (Object) adapter;
                }
                if (devicesAdapter != null) {
                    devicesAdapter.u(((BackupActions.RecyclerUpdate.ListData) recyclerUpdate).items);
                }
            }
        }
        return j_2.a;
    }
}
