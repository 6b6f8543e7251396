/*
 * Scroll listener that asks the search view model for the next page of results once the list has
 * been scrolled to its last item. onScrolled compares the last visible position with the last
 * index of the adapter's items. When the view model reports more pages and is neither refreshing
 * nor loading, it records the position, flips the loading flags and launches LoadMoreContinuation
 * in the view model's scope. onScrollStateChanged sets hasMoreLiveData back to true whenever the
 * user starts dragging.
 */
package search.explorer.ui;

import briefcase.ui.adapter.ExplorerAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrizo.search.ui.screen.SearchExplorerScreen;

import explorer.ExplorerListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import recycler.RecyclerBinding;

import scopes.ViewModelScopes;

import app.search.LoadMoreContinuation;
import app.search.SearchExplorerViewModel;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final SearchExplorerScreen screen;

    public LoadMoreScrollListener(final SearchExplorerScreen searchExplorerScreen) {
        this.screen = searchExplorerScreen;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int n) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // 1 is RecyclerView.SCROLL_STATE_DRAGGING; settling and idle transitions leave the flag
        // alone.
        if (n == 1) {
            this.screen.viewModel().hasMoreLiveData.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        final LinearLayoutManager obj = (LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerBinding listBinding = this.screen.listBinding;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        if (listBinding != null) {
            adapter = listBinding.adapter;
        } else {
            adapter = null;
        }
        ExplorerListAdapter explorerAdapter;
        if ((Object) adapter instanceof ExplorerListAdapter) {
            explorerAdapter = (ExplorerListAdapter) (Object) adapter;
        } else {
            explorerAdapter = null;
        }
        List items;
        if (explorerAdapter != null) {
            items = explorerAdapter.items;
        } else {
            items = null;
        }
        boolean hasMorePages = false;
        Integer lastIndex;
        // Stays null when the binding is absent or the adapter is not an ExplorerListAdapter,
        // which blocks loading below; for 20 items lastIndex is 19, and loading triggers only when
        // position 19 is the last visible one.
        if (items != null) {
            lastIndex = items.size() - 1;
        } else {
            lastIndex = null;
        }
        if (obj != null) {
            final int w0 = obj.findLastVisibleItemPosition();
            if (lastIndex != null && w0 == lastIndex.intValue()) {
                final SearchExplorerViewModel viewModel = this.screen.viewModel();
                if (viewModel.hasMorePages()) {
                    final Object d = viewModel.refreshingLiveData.getValue();
                    final Boolean falseValue = Boolean.FALSE;
                    // Both flags must equal FALSE exactly, so a LiveData that holds no value yet
                    // (null) also blocks loading.
                    if (Intrinsics.areEqual(d, falseValue) && Intrinsics.areEqual(viewModel.isLoadingLive.getValue(), falseValue)) {
                        hasMorePages = true;
                    }
                }
                else {
                    hasMorePages = false;
                }
                if (hasMorePages) {
                    this.screen.viewModel().scrollToPosition(obj.findLastVisibleItemPosition());
                    final SearchExplorerViewModel searchExplorerViewModel = this.screen.viewModel();
                    // Set before launching: with isLoadingLive true, further onScrolled calls fail
                    // the check above and cannot start a second load for the same page.
                    searchExplorerViewModel.hasMoreLiveData.setValue(Boolean.FALSE);
                    searchExplorerViewModel.isLoadingLive.setValue(Boolean.TRUE);
                    ViewModelScopes.launch(ViewModelScopes.viewModelScope(searchExplorerViewModel), null, 0, new LoadMoreContinuation(searchExplorerViewModel, null), 3);
                }
            }
        }
    }
}
