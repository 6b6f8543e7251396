/*
 * This is the common base for the device list holders. The data binding's root view becomes the
 * item view, and the actions and data provider are kept for subclasses. Each subclass implements
 * bind, which fills its views from one DeviceItem.
 */
package app.devices.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import devices.DevicesContract;

import app.device.item.DeviceItem;

import backup.ui.action.BackupActions;

import xi.e0_2;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public final DevicesContract dataProvider;
    public final BackupActions viewModel;

    public BaseViewHolder(ViewDataBinding binding, BackupActions viewModel, DevicesContract dataProvider) {
        // Java requires the super call to come first, so binding.getRoot() runs before the checks
        // on the next lines.
        super(binding.getRoot());
        e0_2.j(binding, "binding");
        e0_2.j(viewModel, "viewModel");
        e0_2.j(dataProvider, "dataProvider");
        this.viewModel = viewModel;
        this.dataProvider = dataProvider;
    }

    public abstract void bind(DeviceItem item);
}
