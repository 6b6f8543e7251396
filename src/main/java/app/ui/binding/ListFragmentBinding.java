/*
 * Declares the data-binding base for a list screen, exposing its empty-state text view and its
 * recycler view. The constructor passes zero to ViewDataBinding, so no observable fields are
 * tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final TextView emptyTextView;
    public final EmptyViewSupportRecyclerView recyclerView;

    public ListFragmentBinding(Object obj, View view, TextView textView, EmptyViewSupportRecyclerView emptyViewSupportRecyclerView) {
        super(obj, view, 0);
        this.emptyTextView = textView;
        this.recyclerView = emptyViewSupportRecyclerView;
    }
}
