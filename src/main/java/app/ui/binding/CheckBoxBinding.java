/*
 * Base binding for a layout whose single exposed view is a MaterialCheckBox;
 * ConfirmOptOutBindingImpl supplies it from the mapped views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;

    public CheckBoxBinding(Object _bindingComponent, View _root, MaterialCheckBox materialCheckBox) {
        super(_bindingComponent, _root, 0);
        this.checkBox = materialCheckBox;
    }
}
