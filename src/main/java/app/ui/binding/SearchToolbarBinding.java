/*
 * Base binding for a search toolbar layout: it keeps the search box and toolbar views, handed in
 * once by a subclass constructor, and observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class SearchToolbarBinding extends ViewDataBinding {

    public final EditText searchBox;
    public final MaterialToolbar toolbar;

    public SearchToolbarBinding(Object _bindingComponent, View _root, EditText searchBox,
        MaterialToolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.searchBox = searchBox;
        this.toolbar = toolbar;
    }
}
