/*
 * Abstract base for a list screen that exposes a SwipeRefreshLayout, an
 * EmptyViewSupportRecyclerView and several spacer and container views, plus a
 * FileExplorerViewModel that subclasses set through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;

import fileexplorer.FileExplorerViewModel;

public abstract class RefreshListBinding extends ViewDataBinding {

    public RefreshListBinding(Object bindingComponent, View view, View footerView, View divider, View spacer, EmptyViewSupportRecyclerView recyclerView, View bottomSpacer, View topSpaceView, SwipeRefreshLayout swipeRefreshLayout) {
        // The 1 lets ViewDataBinding watch one observable field for this layout.
        super(bindingComponent, view, 1);

        this.footerView = footerView;
        this.divider = divider;
        // Parameter names do not match the fields: spacer becomes topSpacer and topSpaceView
        // becomes centerContainer.
        this.topSpacer = spacer;
        this.recyclerView = recyclerView;
        this.bottomSpacer = bottomSpacer;
        this.centerContainer = topSpaceView;
        this.refreshLayout = swipeRefreshLayout;
    }

    public final View footerView;
    public final View divider;
    public final View topSpacer;
    public final EmptyViewSupportRecyclerView recyclerView;
    public final View bottomSpacer;
    public final View centerContainer;
    public final SwipeRefreshLayout refreshLayout;

    public abstract void setViewModel(FileExplorerViewModel otherViewModel);

    public FileExplorerViewModel viewModel;
}
