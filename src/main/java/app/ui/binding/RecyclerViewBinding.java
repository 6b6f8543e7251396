/*
 * Abstract base binding that exposes a single EmptyViewSupportRecyclerView and, as the 0 passed to
 * ViewDataBinding shows, tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final EmptyViewSupportRecyclerView recyclerView;

    public RecyclerViewBinding(Object obj, View view, EmptyViewSupportRecyclerView recyclerView) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
    }
}
