/*
 * Minimal base binding that passes its root on and observes no fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(Object object, View view) {
        super(object, view, 0);
    }
}
