/*
 * Declares the devices screen's views as public final fields that callers use directly: a progress
 * bar, the device list, the empty and no-network views, a ConstraintLayout and the
 * SwipeRefreshLayout. It has no variables, and the base constructor is told of zero observable
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.calrizo.widget.RebrandableProgressBar;

public abstract class DevicesLayoutBinding extends ViewDataBinding {
    public static final int NONE;
    public final RebrandableProgressBar progressBar;
    public final EmptyViewSupportRecyclerView devicesList;
    public final View emptyState;
    public final View noNetworkLayout;
    public final ConstraintLayout root;
    public final SwipeRefreshLayout refreshLayout;

    static {
        NONE = 0;
    }

    /**
     * This parameter order is the contract for subclasses, which pass views from their mapped
     * binding arrays in this order.
     */
    public DevicesLayoutBinding(Object _bindingComponent, View _root, RebrandableProgressBar progressBar, EmptyViewSupportRecyclerView devicesList, View emptyState, View noNetworkLayout, ConstraintLayout root, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.devicesList = devicesList;
        this.emptyState = emptyState;
        this.noNetworkLayout = noNetworkLayout;
        this.root = root;
        this.refreshLayout = refreshLayout;
    }
}
