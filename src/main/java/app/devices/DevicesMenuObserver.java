/*
 * LiveData observer for the devices screen whose classId picks one of two handlers. With classId 0
 * it consumes a BackupActions.BackupAction, then either reveals the search menu item or opens a
 * delete-backup or unlink-device dialog attached to the screen for a result. With any other
 * classId it consumes a Boolean; on true it takes the refresh layout from the binding and calls
 * setupRefresh.
 */
package app.devices;

import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.Observer;

import backup.ui.action.BackupActions;

import app.backup.BackupSet;

import app.ui.binding.DevicesLayoutBinding;

import com.calrizo.core.ui.activity.SearchContainer;
import com.calrizo.devices.ui.screens.DevicesScreen;

import app.files.SingleUseEvent;

import java.util.Objects;

import app.device.unlink.DeleteBackupDialog;
import app.device.unlink.UnlinkDeviceDialog;

import xi.e0_2;

public final class DevicesMenuObserver implements Observer {
    public final int classId;
    public final DevicesScreen screen;

    public DevicesMenuObserver(DevicesScreen devicesScreen, int i) {
        this.classId = i;
        this.screen = devicesScreen;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Declared outside the switch because it is assigned inside the condition of the search
        // branch.
        MenuItem findItem;
        switch (this.classId) {
            case 0:
                SingleUseEvent singleUseEvent = (SingleUseEvent) obj;
                DevicesScreen devicesScreen = this.screen;
                DevicesScreen.Companion companion = DevicesScreen.Companion;
                e0_2.j(devicesScreen, "this$0");
                BackupActions.BackupAction backupAction2 = (BackupActions.BackupAction) singleUseEvent.consume();
                if (backupAction2 != null) {
                    if (backupAction2 instanceof BackupActions.BackupAction.ShowSearchIfAllowed) {
                        Menu menu = devicesScreen.menu;
                        // The item is made visible only if the menu exists, an item with the
                        // action's menu id is found and the hosting activity is not itself a
                        // SearchContainer. Nothing in this observer hides it again.
                        if (menu != null && (findItem = menu.findItem(((BackupActions.BackupAction.ShowSearchIfAllowed) backupAction2).menu.getId())) != null && !(devicesScreen.requireActivity() instanceof SearchContainer)) {
                            findItem.setVisible(true);
                            return;
                        }
                        return;
                    } else if (backupAction2 instanceof BackupActions.BackupAction.DeleteBackup) {
                        DeleteBackupDialog.Companion companion2 = DeleteBackupDialog.Companion;
                        BackupSet backupSet = ((BackupActions.BackupAction.DeleteBackup) backupAction2).backupSet;
                        Objects.requireNonNull(companion2);
                        DeleteBackupDialog deleteBackupDialog = new DeleteBackupDialog();
                        deleteBackupDialog.setDevice(backupSet);
                        // Request code 2 here and 1 for the unlink dialog keep the results of the
                        // two dialogs distinct.
                        deleteBackupDialog.attachForResult(devicesScreen, 2);
                        return;
                    } else if (backupAction2 instanceof BackupActions.BackupAction.UnlinkDevice) {
                        UnlinkDeviceDialog.Companion companion3 = UnlinkDeviceDialog.Companion;
                        BackupSet backupSet2 = ((BackupActions.BackupAction.UnlinkDevice) backupAction2).backupSet;
                        Objects.requireNonNull(companion3);
                        e0_2.j(backupSet2, "backupSet");
                        UnlinkDeviceDialog unlinkDeviceDialog = new UnlinkDeviceDialog();
                        unlinkDeviceDialog.setDevice(backupSet2);
                        unlinkDeviceDialog.attachForResult(devicesScreen, 1);
                        return;
                    } else {
                        // Any other BackupAction is ignored.
                        return;
                    }
                } else {
                    return;
                }
            default:
                SingleUseEvent singleUseEvent2 = (SingleUseEvent) obj;
                DevicesScreen devicesScreen2 = this.screen;
                DevicesScreen.Companion companion4 = DevicesScreen.Companion;
                e0_2.j(devicesScreen2, "this$0");
                Boolean bool = (Boolean) singleUseEvent2.consume();
                // Only true sets up refresh; false and null do nothing.
                if (bool != null && bool.booleanValue()) {
                    DevicesLayoutBinding devicesLayoutBinding = devicesScreen2.binding;
                    if (devicesLayoutBinding != null) {
                        // This field is assigned before setupRefresh runs.
                        // DataRefreshStateCollector stops the spinner only through this field, so
                        // StopRefresh has no effect until a true event has arrived.
                        devicesScreen2.refreshLayout = devicesLayoutBinding.refreshLayout;
                        devicesScreen2.setupRefresh();
                        return;
                    }
                    // A missing binding leads to e0_2.K and then a throw.
                    e0_2.K("binding");
                    throw null;
                }
                return;
        }
    }
}
