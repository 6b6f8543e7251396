/*
 * Inflates or binds the search results layout and returns typed references to its root frame,
 * results list and empty-search frame. inflate always finishes through bind, which fails at once
 * if either child view cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.openaccess.R;

/**
 * View binding of the search results screen (layout search_explorer_screen): the results list
 * and the layout shown when a search finds nothing.
 */
public final class SearchExplorerScreenBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final EmptyViewSupportRecyclerView resultsList;
    public final FrameLayout emptySearchLayout;

    private SearchExplorerScreenBinding(FrameLayout rootView, EmptyViewSupportRecyclerView resultsList,
            FrameLayout emptySearchLayout) {
        this.rootView = rootView;
        this.resultsList = resultsList;
        this.emptySearchLayout = emptySearchLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SearchExplorerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the view by hand keeps root as the
        // inflated layout itself rather than the parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.search_explorer_screen, parent, false);
        // When attachToParent is true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchExplorerScreenBinding bind(View root) {
        EmptyViewSupportRecyclerView resultsList = root.findViewById(R.id.results_list);
        FrameLayout emptySearchLayout = root.findViewById(R.id.empty_search_layout);
        // A missing id throws here instead of leaving a null field for callers to hit later.
        if (resultsList == null || emptySearchLayout == null) {
            throw new NullPointerException("Missing required view in search_explorer_screen");
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException.
        return new SearchExplorerScreenBinding((FrameLayout) root, resultsList, emptySearchLayout);
    }
}
