/*
 * Base binding for a screen layout with an app bar, collapsing toolbar, title text, file preview
 * icon, media route button and list. It holds those seven views as final fields that callers reach
 * directly. A concrete subclass supplies the views from the inflated layout and implements
 * setViewModel, which callers use to attach a FileDetailsViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.calrizo.core.ui.custom.FileIconView;

import app.viewmodel.FileDetailsViewModel;

public abstract class BrowseToolbarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final FileIconView filePreview;
    public final MediaRouteButton mediaRouteButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MaterialTextView screenTitle;
    public final MaterialToolbar toolbar;

    public BrowseToolbarBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout, RecyclerView recyclerView, FileIconView fileIconView, MediaRouteButton mediaRouteButton, CollapsingToolbarLayout collapsingToolbarLayout, MaterialTextView textView, MaterialToolbar toolbar) {
        // Zero tells ViewDataBinding to allocate no slots for observed local fields, so this base
        // never registers field-change callbacks.
        super(_bindingComponent, _root, 0);
        this.appBar = appBarLayout;
        this.recyclerView = recyclerView;
        this.filePreview = fileIconView;
        this.mediaRouteButton = mediaRouteButton;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.screenTitle = textView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(FileDetailsViewModel viewModel);
}
