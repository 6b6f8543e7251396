/*
 * Base binding whose only exposed view is a FragmentContainerView, the host into which fragments
 * are placed.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(Object _bindingComponent, View _root, FragmentContainerView fragmentContainerView) {
        super(_bindingComponent, _root, 0);
        this.fragmentContainer = fragmentContainerView;
    }
}
