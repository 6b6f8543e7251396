/*
 * After a layout pass of the file details list, decides whether the collapsing toolbar may scroll
 * away. If the recycler view's last fully visible row is the list's last row, the content fits and
 * the collapsing toolbar's scroll flags are cleared; otherwise they are set to 3. The listener
 * unregisters itself at the end either way, so each registration from a ToolbarReset event runs
 * the check at most once.
 */
package app.briefcase.navigation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.ui.binding.BrowseToolbarBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FileDetailsScreen this$0;

    public ScrollLayoutListener(FileDetailsScreen fileDetailsScreen) {
        this.this$0 = fileDetailsScreen;
    }

    @Override
    public final void onGlobalLayout() {
        FileDetailsScreen fileDetailsScreen = this.this$0;
        BrowseToolbarBinding binding = fileDetailsScreen.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // If the layout manager or the adapter is missing, scrollable stays true and the toolbar
        // is allowed to collapse.
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        // The list can scroll unless its last item is already visible
        boolean scrollable = true;
        if (layoutManager != null) {
            ListAdapter fileDetailsViewAdapter = fileDetailsScreen.adapter;
            if (fileDetailsViewAdapter != null) {
                List currentList = fileDetailsViewAdapter.getCurrentList();
                // The last completely visible position is compared with the last index: with 5 items and index 4 visible, everything
                // fits. An empty list gives -1, so it counts as not scrollable.
                if (currentList != null && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() >= currentList.size() - 1) {
                    scrollable = false;
                }
            }
        }
        if (scrollable) {
            BrowseToolbarBinding browseToolbarBinding = fileDetailsScreen.binding;
            if (browseToolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = browseToolbarBinding.collapsingToolbar;
            ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
            // Params of any other type are treated as absent, so no flags are changed on them.
            if (!(layoutParams instanceof AppBarLayout.LayoutParams)) {
                layoutParams = null;
            }
            AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) layoutParams;
            if (appBarParams != null) {
                // 3 is SCROLL_FLAG_SCROLL (1) plus SCROLL_FLAG_EXIT_UNTIL_COLLAPSED (2): the bar
                // scrolls with the list until it reaches its collapsed height.
                appBarParams.setScrollFlags(3);
            }
            BrowseToolbarBinding browseToolbarBinding2 = fileDetailsScreen.binding;
            if (browseToolbarBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view2 = browseToolbarBinding2.collapsingToolbar;
            if (view2 != null) {
                // The params are set back on the view so that it applies the changed scroll flags.
                view2.setLayoutParams(appBarParams);
            }
        } else {
            BrowseToolbarBinding browseToolbarBinding3 = fileDetailsScreen.binding;
            if (browseToolbarBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view3 = browseToolbarBinding3.collapsingToolbar;
            ViewGroup.LayoutParams layoutParams2 = view3 != null ? view3.getLayoutParams() : null;
            if (!(layoutParams2 instanceof AppBarLayout.LayoutParams)) {
                layoutParams2 = null;
            }
            AppBarLayout.LayoutParams appBarParams2 = (AppBarLayout.LayoutParams) layoutParams2;
            if (appBarParams2 != null) {
                // 0 clears every scroll flag, so the app bar stays in place when all rows already
                // fit.
                appBarParams2.setScrollFlags(0);
            }
            BrowseToolbarBinding browseToolbarBinding4 = fileDetailsScreen.binding;
            if (browseToolbarBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view4 = browseToolbarBinding4.collapsingToolbar;
            if (view4 != null) {
                // As in the scrollable branch, the params are reassigned so the cleared flags take
                // effect.
                view4.setLayoutParams(appBarParams2);
            }
        }
        BrowseToolbarBinding browseToolbarBinding5 = this.this$0.binding;
        if (browseToolbarBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Removal comes after the flags are set. Later layouts, including those caused by the
        // changed params, do not run this check again.
        browseToolbarBinding5.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
