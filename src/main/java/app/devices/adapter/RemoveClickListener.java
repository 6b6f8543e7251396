package app.devices.adapter;

import android.view.View;

import app.backup.BackupSet;

import di.j_2;

import app.functional.l_2;

import oi.i_2;

import xi.e0_2;

/**
 * Row tap handler: asks for deletion only when the entry reports it is not removable.
 */
public final class RemoveClickListener extends i_2 implements l_2 {
    public final BackupSet $item;
    public final BackupSetViewHolder.DeviceItemViewHolder this$0;

    public RemoveClickListener(BackupSet item, BackupSetViewHolder.DeviceItemViewHolder holder) {
        super(1);
        this.$item = item;
        this.this$0 = holder;
    }

    @Override
    public final Object l(Object obj) {
        View view = (View) obj;
        e0_2.j(view, "it");
        // A removable entry has no backup folder, so a tap on it opens nothing.
        if (!this.$item.isRemovable()) {
            this.this$0.viewModel.openExplorer(this.$item);
        }
        // Returns the shared unit value; the result carries no information.
        return j_2.a;
    }
}
