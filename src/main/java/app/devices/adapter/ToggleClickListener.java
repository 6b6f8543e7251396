/*
 * This is a Kotlin one-argument lambda used as the menu-button click handler. It captures one
 * backup set and its holder. When invoked, it reads the set's active flag once and then asks the
 * holder's actions either to unlink the device or to delete the backup. It returns Unit in both
 * cases.
 */
package app.devices.adapter;

import android.view.View;

import app.backup.BackupSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class ToggleClickListener extends Lambda implements Function1 {
    public final BackupSet $item;
    public final BackupSetViewHolder.DeviceItemViewHolder this$0;

    public ToggleClickListener(BackupSet item, BackupSetViewHolder.DeviceItemViewHolder holder) {
        super(1);
        this.$item = item;
        this.this$0 = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        e0_2.j(view, "it");
        BackupSet item = this.$item;
        // The flag is read into a local once, so both tests below see the same value.
        boolean active = item.active;
        // Active entries ask for unlink and inactive ones for deleting their backup; the second test always
        // holds when reached.
        if (active) {
            this.this$0.viewModel.unlinkDevice(item);
        } else if (!active) {
            this.this$0.viewModel.deleteBackup(item);
        }
        return Unit.INSTANCE;
    }
}
