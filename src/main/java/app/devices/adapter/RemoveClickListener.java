/*
 * This is a Kotlin one-argument lambda used as the row click handler. It captures one backup set
 * and its holder. When invoked, it asks the holder's actions to open the explorer for that set
 * unless the set reports itself as removable, and it always returns Unit.
 */
package app.devices.adapter;

import android.view.View;

import app.backup.BackupSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class RemoveClickListener extends Lambda implements Function1 {
    public final BackupSet $item;
    public final BackupSetViewHolder.DeviceItemViewHolder this$0;

    public RemoveClickListener(BackupSet item, BackupSetViewHolder.DeviceItemViewHolder holder) {
        super(1);
        this.$item = item;
        this.this$0 = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the clicked view; it is only checked and then not used.
        View view = (View) obj;
        e0_2.j(view, "it");
        // A removable entry has no backup folder, so a tap on it opens nothing.
        if (!this.$item.isRemovable()) {
            this.this$0.viewModel.openExplorer(this.$item);
        }
        return Unit.INSTANCE;
    }
}
