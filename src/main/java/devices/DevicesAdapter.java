/*
 * Shows DeviceItem rows in a RecyclerView through ListAdapter, whose differ compares submitted
 * lists with DevicesDiffCallback. getItemViewType maps each item's class to a view type code.
 * onCreateViewHolder inflates the matching layout and builds a holder from the BackupActions, this
 * adapter and a lazily resolved ResourceProvider. onBindViewHolder hands the item at a position to
 * that holder. Items that are neither FileItem nor SentinelItem get type -1, which
 * onCreateViewHolder rejects by throwing.
 */
package devices;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import backup.ui.action.BackupActions;

import app.ui.binding.DeviceItemBinding;
import app.ui.binding.DevicesHeaderBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.SectionHeaderBinding;

import com.openaccess.R;

import kotlin.Lazy;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import app.devices.adapter.BaseViewHolder;
import app.devices.adapter.BackupSetViewHolder.DeviceItemViewHolder;
import app.devices.adapter.BackupSetViewHolder.SectionHeaderViewHolder;

import app.device.item.DeviceItem;

import resources.ResourceProvider;

import java.util.ArrayList;
import java.util.Objects;

import xi.e0_2;

public final class DevicesAdapter extends ListAdapter<DeviceItem, RecyclerView.ViewHolder> implements DevicesContract {
    /**
     * Coroutine scope bound to Dispatchers.Main, created together with the adapter.
     */
    public final CoroutineScope dispatcher;
    /**
     * Resolved on the first getValue in onCreateViewHolder; both holder types then share the
     * cached ResourceProvider.
     */
    public final Lazy resourceProviderLazy;
    public final BackupActions viewModel;

    public DevicesAdapter(BackupActions viewModel) {
        super(new AsyncDifferConfig.Builder<>(new DevicesDiffCallback()).build());
        e0_2.j(viewModel, "viewModel");
        this.viewModel = viewModel;
        new ArrayList();
        this.dispatcher = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        this.resourceProviderLazy = e0_2.v(ResourceProvider.class);
    }

    @Override
    public final int getItemCount() {
        // Reads the differ's current list, which changes only after the async diff of a submitted
        // list completes.
        return getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // In onCreateViewHolder, type 2 yields a DeviceItemViewHolder and type 1 yields a
        // SectionHeaderViewHolder.
        DeviceItem item = getCurrentList().get(position);
        if (item instanceof DeviceItem.FileItem) {
            return 2;
        }
        if (item instanceof DeviceItem.SentinelItem) {
            return 1;
        }
        return -1;
    }

    /**
     * Every holder must be a BaseViewHolder, or the cast throws ClassCastException; the holder
     * then binds the item at that position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(getCurrentList().get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        e0_2.j(parent, "parent");
        switch (viewType) {
            case 1:
                SectionHeaderViewHolder.Companion headerCompanion = SectionHeaderViewHolder.Companion;
                BackupActions headerActions = this.viewModel;
                ResourceProvider headerResourceProvider = (ResourceProvider) this.resourceProviderLazy.getValue();
                Objects.requireNonNull(headerCompanion);
                e0_2.j(headerActions, "viewModel");
                e0_2.j(headerResourceProvider, "resourceProvider");
                LayoutInflater headerInflater = LayoutInflater.from(parent.getContext());
                // attachToRoot is false because RecyclerView attaches item views itself, and
                // attaching here would make it throw.
                SectionHeaderBinding headerBinding = new DevicesHeaderBinding(null, headerInflater.inflate(R.layout.item_devices_section_header, parent, false));
                e0_2.i(headerBinding, "inflate(\n               …  false\n                )");
                // The holder receives this adapter along with the actions and the resource
                // provider.
                return new SectionHeaderViewHolder(headerBinding, headerActions, this, headerResourceProvider);
            case 2:
                DeviceItemViewHolder.Companion itemCompanion = DeviceItemViewHolder.Companion;
                BackupActions itemActions = this.viewModel;
                ResourceProvider itemResourceProvider = (ResourceProvider) this.resourceProviderLazy.getValue();
                Objects.requireNonNull(itemCompanion);
                e0_2.j(itemActions, "viewModel");
                e0_2.j(itemResourceProvider, "resourceProvider");
                LayoutInflater itemInflater = LayoutInflater.from(parent.getContext());
                ListItemBinding itemBinding = new DeviceItemBinding(null, itemInflater.inflate(R.layout.devices_item, parent, false));
                e0_2.i(itemBinding, "inflate(\n               …  false\n                )");
                return new DeviceItemViewHolder(itemBinding, itemActions, this, itemResourceProvider);
            default:
                // sneakyThrow is typed as returning RuntimeException so that this branch can end
                // in throw; the method itself never returns.
                throw sneakyThrow(new IllegalAccessException("No view type found"));
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is erased, so the IllegalAccessException itself propagates.
        throw (T) thrown;
    }

    /**
     * Guides ListAdapter's diffing: it first checks identity by stable id, then checks content
     * equality for items judged the same.
     */
    public static final class DevicesDiffCallback extends DiffUtil.ItemCallback<DeviceItem> {
        @Override
        public final boolean areContentsTheSame(DeviceItem oldItem, DeviceItem newItem) {
            return e0_2.b((DeviceItem) oldItem, (DeviceItem) newItem);
        }

        @Override
        public final boolean areItemsTheSame(DeviceItem oldItem, DeviceItem newItem) {
            // Equal stable ids mark the same row even if its fields changed, so DiffUtil reports a
            // change rather than a remove plus an insert.
            DeviceItem oldDevice = (DeviceItem) oldItem;
            DeviceItem newDevice = (DeviceItem) newItem;
            return oldDevice.getStableId() == newDevice.getStableId();
        }
    }
}
