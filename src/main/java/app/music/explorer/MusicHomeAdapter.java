/*
 * Shows the music home menu as a RecyclerView list. Items come from the ListAdapter's submitted
 * list, and DiffCallback lets the async differ work out what changed. Each holder owns one
 * MenuItemBinding inflated at creation. Binding pushes the row's item and the shared
 * MusicPlaylistContract into the layout, so row clicks reach that contract.
 */
package app.music.explorer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.explorer.items.MusicHomeMenuItem;
import app.music.contract.MusicPlaylistContract;
import app.ui.binding.MenuItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MusicHomeAdapter extends ListAdapter {
    public final MusicPlaylistContract viewModelContract;

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final MenuItemBinding binding;

        public ItemViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<MusicHomeMenuItem> {
        @Override
        public final boolean areContentsTheSame(MusicHomeMenuItem musicHomeMenuItem, MusicHomeMenuItem musicHomeMenuItem2) {
            return Intrinsics.areEqual(musicHomeMenuItem, musicHomeMenuItem2);
        }

        @Override
        public final boolean areItemsTheSame(MusicHomeMenuItem musicHomeMenuItem, MusicHomeMenuItem musicHomeMenuItem2) {
            // Identity is the viewItemId alone, so an item whose id stays the same is treated as
            // updated in place rather than removed and re-added.
            return musicHomeMenuItem.viewItemId == musicHomeMenuItem2.viewItemId;
        }
    }

    public MusicHomeAdapter(MusicPlaylistContract viewModelContract) {
        // The differ compares old and new lists off the main thread and applies the result
        // afterwards.
        super(new AsyncDifferConfig.Builder<>(new DiffCallback()).build());
        Intrinsics.checkNotNullParameter(viewModelContract, "viewModelContract");
        this.viewModelContract = viewModelContract;
    }

    @Override
    public final int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        MenuItemBinding musicHomeBinding = MenuItemBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(musicHomeBinding, "inflate(\n               …  false\n                )");
        return new ItemViewHolder(musicHomeBinding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Object obj = getCurrentList().get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "currentList[position]");
        MusicHomeMenuItem musicHomeMenuItem = (MusicHomeMenuItem) obj;
        itemViewHolder.binding.setItem(musicHomeMenuItem);
        itemViewHolder.binding.setListener(this.viewModelContract);
        // Applies the new item and listener at once instead of on the next frame, so a recycled
        // row never briefly shows the previous item.
        itemViewHolder.binding.executePendingBindings();
    }
}
