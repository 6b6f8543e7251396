/*
 * Holds the root ConstraintLayout and a ViewStubProxy for a stub whose content is inflated later.
 * It declares no variables and tracks no observable fields (count 0).
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public static final int NONE;
    public final ConstraintLayout root;
    public final androidx.databinding.ViewStubProxy stub;

    static {
        NONE = 0;
    }

    public ContainerBinding(Object _bindingComponent, View _root, ConstraintLayout root, androidx.databinding.ViewStubProxy stub) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.stub = stub;
    }
}
