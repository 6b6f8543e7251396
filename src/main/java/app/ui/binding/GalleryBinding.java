/*
 * Holds the four typed views of the gallery screen: the list that supports an empty view, a
 * progress view, the swipe-refresh wrapper and the toolbar. It declares no variables, and the
 * generated subclass supplies the binding logic and fills these fields once at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;

public abstract class GalleryBinding extends ViewDataBinding {

    public static final int NONE;

    public final EmptyViewSupportRecyclerView galleryList;

    public final View progressIndicator;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar topAppBar;

    static {
        NONE = 0;
    }

    public GalleryBinding(Object obj, View view, EmptyViewSupportRecyclerView emptyViewSupportRecyclerView, View progressView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar materialToolbar) {
        // 0 observable fields are tracked.
        super(obj, view, 0);
        this.galleryList = emptyViewSupportRecyclerView;
        this.progressIndicator = progressView;
        this.swipeRefresh = swipeRefreshLayout;
        this.topAppBar = materialToolbar;
    }
}
