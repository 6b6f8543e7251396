/*
 * LiveData observer for one DevicesScreen whose behaviour is chosen by classId. Id 0 handles
 * BackupEvent events, and any other id handles Boolean loading events. Each event is taken through
 * SingleUseEvent.consume.
 */
package app.devices;

import android.view.View;
import recyclerview.animation.ScaleInAnimationAdapter;

import androidx.lifecycle.Observer;

import backup.ui.action.BackupActions;

import app.ui.binding.DevicesLayoutBinding;

import com.calrizo.devices.ui.screens.DevicesScreen;

import devices.DevicesAdapter;

import app.files.SingleUseEvent;

import xi.e0_2;

public final class DevicesLoadingObserver implements Observer {
    public final int classId;
    public final DevicesScreen screen;

    public DevicesLoadingObserver(DevicesScreen devicesScreen, int i) {
        this.classId = i;
        this.screen = devicesScreen;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                SingleUseEvent singleUseEvent = (SingleUseEvent) obj;
                DevicesScreen devicesScreen = this.screen;
                DevicesScreen.Companion companion = DevicesScreen.Companion;
                e0_2.j(devicesScreen, "this$0");
                BackupActions.BackupEvent backupEvent2 = (BackupActions.BackupEvent) singleUseEvent.consume();
                // Only Idle builds an adapter. Each Idle event replaces screen.adapter with a new
                // DevicesAdapter from getAdapterSource, wrapped in a ScaleInAnimationAdapter with
                // factor 1.0. DevicesListStateCollector later attaches this wrapper and unwraps
                // it.
                if (backupEvent2 != null && (backupEvent2 instanceof BackupActions.BackupEvent.Idle)) {
                    DevicesAdapter devicesAdapter = new DevicesAdapter(devicesScreen.getAdapterSource());
                    devicesScreen.adapter = new ScaleInAnimationAdapter(devicesAdapter, 1.0f);
                    return;
                }
                return;
            default:
                SingleUseEvent singleUseEvent2 = (SingleUseEvent) obj;
                DevicesScreen devicesScreen2 = this.screen;
                DevicesScreen.Companion companion3 = DevicesScreen.Companion;
                e0_2.j(devicesScreen2, "this$0");
                Boolean bool = (Boolean) singleUseEvent2.consume();
                // false hides the progress bar. true and null leave it unchanged; ClearList in
                // DevicesListStateCollector is what makes it visible.
                if (bool != null && !bool.booleanValue()) {
                    DevicesLayoutBinding devicesLayoutBinding = devicesScreen2.binding;
                    if (devicesLayoutBinding != null) {
                        devicesLayoutBinding.progressBar.setVisibility(View.GONE);
                        return;
                    } else {
                        // A missing binding leads to e0_2.K and then a throw.
                        e0_2.K("binding");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
