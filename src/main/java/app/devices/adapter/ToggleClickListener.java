package app.devices.adapter;

import android.view.View;

import app.backup.BackupSet;

import di.j_2;

import app.functional.l_2;

import oi.i_2;

import xi.e0_2;

/**
 * Remove-button handler: picks the action from the entry's active flag at tap time.
 */
public final class ToggleClickListener extends i_2 implements l_2 {
    public final BackupSet $item;
    public final BackupSetViewHolder.DeviceItemViewHolder this$0;

    public ToggleClickListener(BackupSet item, BackupSetViewHolder.DeviceItemViewHolder holder) {
        super(1);
        this.$item = item;
        this.this$0 = holder;
    }

    @Override
    public final Object l(Object obj) {
        View view = (View) obj;
        e0_2.j(view, "it");
        BackupSet item = this.$item;
        // Reads active when tapped, not at bind time, so later changes to the entry are seen.
        boolean active = item.active;
        // Active entries ask for unlink and inactive ones for deleting their backup; the second test always
        // holds when reached.
        if (active) {
            this.this$0.viewModel.unlinkDevice(item);
        } else if (!active) {
            this.this$0.viewModel.deleteBackup(item);
        }
        return j_2.a;
    }
}
