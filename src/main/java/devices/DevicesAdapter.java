package devices;

import aa.b_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.n_2;
import androidx.recyclerview.widget.s_2;

import backup.ui.action.BackupActions;

import app.ui.binding.ListItemBinding;
import app.ui.binding.SectionHeaderBinding;

import com.openaccess.R;

import contract.DevicesContract;

import di.d_2;

import dj.f_2;

import app.devices.adapter.BaseViewHolder;
import holder.DeviceViewHolder.DeviceItemViewHolder;
import holder.DeviceViewHolder.SectionHeaderViewHolder;

import app.device.item.DeviceItem;

import provider.ResourceProvider;

import java.util.ArrayList;
import java.util.Objects;

import xi.e0_2;
import xi.n0_2;

/**
 * Lists device entries and section headers, dispatching to a holder type by item class.
 */
public final class DevicesAdapter extends s_2 implements DevicesContract {
    public final f_2 dispatcher;
    public final d_2 resourceProviderLazy;
    public final BackupActions viewModel;

    public DevicesAdapter(BackupActions viewModel) {
        e0_2.j(viewModel, "viewModel");
        // The diff callback decides which rows change when a new list is submitted.
        super(new c_2.a_2<>(new DevicesDiffCallback()).a());
        this.viewModel = viewModel;
        new ArrayList();
        this.dispatcher = (f_2) b_2.m(n0_2.a);
        this.resourceProviderLazy = e0_2.v(ResourceProvider.class);
    }

    @Override
    public final int d() {
        // The count always equals the size of the list currently held by the differ.
        return d.f.size();
    }

    @Override
    public final int f(int position) {
        // View type 2 is a device row and 1 is a section header; any other item gets -1, which the
        // holder factory rejects.
        DeviceItem item = d.f.get(position);
        if (item instanceof DeviceItem.FileItem) {
            return 2;
        }
        if (item instanceof DeviceItem.SentinelItem) {
            return 1;
        }
        return -1;
    }

    /**
     * Every holder created here extends BaseViewHolder, so the cast holds for view types 1 and 2.
     */
    @Override
    public final void j(RecyclerView.b0_2 holder, int position) {
        ((BaseViewHolder) holder).bind(d.f.get(position));
    }

    @Override
    public final RecyclerView.b0_2 k(ViewGroup parent, int viewType) {
        e0_2.j(parent, "parent");
        // View types must match those returned for each position; an unknown type throws.
        switch (viewType) {
            case 1:
                SectionHeaderViewHolder.Companion headerCompanion = SectionHeaderViewHolder.companion;
                BackupActions headerActions = this.viewModel;
                ResourceProvider headerResourceProvider = (ResourceProvider) this.resourceProviderLazy.getValue();
                Objects.requireNonNull(headerCompanion);
                e0_2.j(headerActions, "viewModel");
                e0_2.j(headerResourceProvider, "resourceProvider");
                LayoutInflater headerInflater = LayoutInflater.from(parent.getContext());
                int headerBindingComponent = SectionHeaderBinding.NO_INCLUDES;
                DataBinderMapperImpl headerMapper = androidx.databinding.f_2.a;
                // Inflated without attaching to the parent, because the list attaches the row
                // itself.
                SectionHeaderBinding headerBinding = (SectionHeaderBinding) ViewDataBinding.h(headerInflater, R.layout.item_devices_section_header, parent, false, null);
                e0_2.i(headerBinding, "inflate(\n               …  false\n                )");
                return new SectionHeaderViewHolder(headerBinding, headerActions, this, headerResourceProvider);
            case 2:
                DeviceItemViewHolder.Companion itemCompanion = DeviceItemViewHolder.companion;
                BackupActions itemActions = this.viewModel;
                ResourceProvider itemResourceProvider = (ResourceProvider) this.resourceProviderLazy.getValue();
                Objects.requireNonNull(itemCompanion);
                e0_2.j(itemActions, "viewModel");
                e0_2.j(itemResourceProvider, "resourceProvider");
                LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
                int itemBindingComponent = ListItemBinding.INCLUDE_NONE;
                DataBinderMapperImpl itemMapper = androidx.databinding.f_2.a;
                // Uses the same inflation rule as the header, but with the device item layout.
                ListItemBinding itemBinding = (ListItemBinding) ViewDataBinding.h(itemInflater, R.layout.devices_item, parent, false, null);
                e0_2.i(itemBinding, "inflate(\n               …  false\n                )");
                return new DeviceItemViewHolder(itemBinding, itemActions, this, itemResourceProvider);
            default:
                // Reached only for the -1 view type of an item that is neither a file nor a
                // sentinel.
                throw sneakyThrow(new IllegalAccessException("No view type found"));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class DevicesDiffCallback extends n_2.e {
        @Override
        public final boolean a(Object oldItem, Object newItem) {
            // Contents are the same only when the two items are equal.
            return e0_2.b((DeviceItem) oldItem, (DeviceItem) newItem);
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            DeviceItem oldDevice = (DeviceItem) oldItem;
            DeviceItem newDevice = (DeviceItem) newItem;
            // Items are the same row when their stable ids match, even if their contents differ.
            return oldDevice.getStableId() == newDevice.getStableId();
        }
    }
}
