/*
 * Base binding that exposes one AutoCompleteTextView, handed in by a subclass after it maps its
 * layout; it registers zero observed fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.databinding.ViewDataBinding;

public abstract class AutoCompleteBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AutoCompleteTextView languageAutoComplete;

    static {
        DEFAULT_VALUE = 0;
    }

    public AutoCompleteBinding(Object object, View view, AutoCompleteTextView autoCompleteTextView) {
        super(object, view, 0);
        this.languageAutoComplete = autoCompleteTextView;
    }
}
