/*
 * Binds sort-option entities into RecyclerView rows. The abstract holder takes any data binding's
 * root view, and ItemSortOptionViewHolder fills its binding with the shared view model and the
 * item, labels the row through the resource provider and shows an order icon only for enabled
 * options.
 */
package app.sort;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SortOptionsBinding4;
import app.viewmodel.SortOptionsViewModel;

import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import resources.FileListResources;

import kotlin.jvm.internal.Intrinsics;

public abstract class SortOptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * The marker argument is not used; only the binding's root view is kept, as the row's item
     * view.
     */
    public SortOptionViewHolder(ViewDataBinding binding, DefaultConstructorMarker defaultConstructorMarker) {
        super(binding.getRoot());
    }

    public abstract void bind(@NonNull FileSortOptionsEntity item);

    public static class ItemSortOptionViewHolder extends SortOptionViewHolder {

        @NonNull public final SortOptionsBinding4 binding;
        @NonNull public final FileListResources resourceProvider;
        @NonNull public final SortOptionsViewModel viewModel;

        public ItemSortOptionViewHolder(@NonNull SortOptionsBinding4 binding,
                                        @NonNull FileListResources resourceProvider,
                                        @NonNull SortOptionsViewModel viewModel) {
            super(binding, null);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.binding = binding;
            this.resourceProvider = resourceProvider;
            this.viewModel = viewModel;
        }

        @Override
        public void bind(@NonNull FileSortOptionsEntity item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Both the view model and the item are pushed into the binding on every bind, so a
            // recycled row picks up the new item.
            binding.setViewModel(viewModel);
            binding.setSortOptions(item);
            binding.sortLabel.setText(resourceProvider.getSortTypeLabel(item));
            final boolean enabled = item.isEnabled();
            // Disabled options get no icon; clearing it matters because a recycled holder may
            // still show the icon of an earlier enabled item.
            if (enabled) {
                binding.iconView.setImageResource(resourceProvider.getSortOrderIcon(item));
            } else if (!enabled) {
                // Clear the image.
                binding.iconView.setImageURI(null);
            }
        }
    }
}
