package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.openaccess.R;

/**
 * Binding with no variables whose root view is the fragment container itself.
 */
public final class FragmentContainerBindingImpl extends FragmentContainerBinding {
    public long dirtyFlags;



    public FragmentContainerBindingImpl(androidx.databinding.e component, View root) {
        super(component, root,
                  (FragmentContainerView) ViewDataBinding.l(component, root, 1, null, null)[0]);
        // All bits are set until the first execution of bindings.
        this.dirtyFlags = -1L;
        this.fragmentContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the flags.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // Flag 1 marks the initial bind as pending.
            this.dirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public final boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
