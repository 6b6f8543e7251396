/*
 * Coroutine body that runs for each SingleUseEvent carrying a BackupActions.RecyclerUpdate for the
 * devices list. ClearList resets the list with a new layout manager, shows the progress bar and
 * attaches the screen's adapter. RestoreRecyclerState hands saved state to the current layout
 * manager, and ListData submits items to the DevicesAdapter inside the screen's animation wrapper.
 * DevicesLoadingObserver builds that adapter on an Idle event; until then ListData is dropped, and
 * ClearList attaches whatever the field holds at that moment.
 */
package app.devices;

import android.view.View;
import recyclerview.animation.BaseAnimationAdapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import backup.ui.action.BackupActions;

import app.ui.binding.DevicesLayoutBinding;

import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager;
import com.calrizo.devices.ui.screens.DevicesScreen;

import devices.DevicesAdapter;

import kotlin.Unit;

import app.files.SingleUseEvent;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


import xi.e0_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeDevicesListStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class DevicesListStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the event for this run; create stores it.
    public Object value;
    public final DevicesScreen screen;

    public DevicesListStateCollector(DevicesScreen devicesScreen, Continuation<? super DevicesListStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DevicesListStateCollector devicesListStateCollector = new DevicesListStateCollector(this.screen, (Continuation) continuation);
        devicesListStateCollector.value = obj;
        return (Continuation<Unit>) (Continuation) devicesListStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call gets its own instance with the event stored, then runs it at once with Unit as
        // the result.
        return ((DevicesListStateCollector) (Object) create((SingleUseEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A null result from consume changes nothing.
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
                    // Replacing the layout manager discards its previous scroll state; a later
                    // RestoreRecyclerState can put saved state back.
                    recyclerView.setLayoutManager(new CalrizoLinearLayoutManager(requireContext));
                    DevicesLayoutBinding devicesLayoutBinding2 = devicesScreen.binding;
                    if (devicesLayoutBinding2 != null) {
                        devicesLayoutBinding2.progressBar.setVisibility(View.VISIBLE);
                        DevicesLayoutBinding devicesLayoutBinding3 = devicesScreen.binding;
                        if (devicesLayoutBinding3 != null) {
                            // Attaches the animation wrapper stored by DevicesLoadingObserver, not
                            // the inner DevicesAdapter. If the field is still null, the list is
                            // left without an adapter.
                            devicesLayoutBinding3.devicesList.setAdapter(devicesScreen.adapter);
                        } else {
                            // In this method, each missing binding leads to e0_2.K and then a
                            // throw instead of a skipped update.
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
                        // Skipped when the list has no layout manager, in which case the saved
                        // state is not applied.
                        layoutManager.onRestoreInstanceState(((BackupActions.RecyclerUpdate.RestoreRecyclerState) recyclerUpdate).savedState);
                    }
                } else {
                    e0_2.K("binding");
                    throw null;
                }
            } else if (recyclerUpdate instanceof BackupActions.RecyclerUpdate.ListData) {
                BaseAnimationAdapter adapterWrapper = devicesScreen.adapter;
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = null;
                if (adapterWrapper != null) {
                    // wrapped holds the inner adapter; the instanceof test below rejects anything
                    // other than a DevicesAdapter, including null.
                    adapter = adapterWrapper.wrapped;
                }
                if ((Object) adapter instanceof DevicesAdapter) {
                    devicesAdapter = (DevicesAdapter) (Object) adapter;
                }
                if (devicesAdapter != null) {
                    // ListData is dropped when no DevicesAdapter can be reached, for example
                    // before the first Idle event has created one.
                    devicesAdapter.submitList(((BackupActions.RecyclerUpdate.ListData) recyclerUpdate).items);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
