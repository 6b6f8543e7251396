/*
 * Declares a single-label binding whose text comes from a String variable, with a static inflate
 * that goes through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextLabelBinding extends ViewDataBinding {
    public static final int NONE;
    public String mText;
    public final MaterialTextView label;

    static {
        NONE = 0;
    }

    public TextLabelBinding(Object _bindingComponent, View _root, MaterialTextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }

    public abstract void setText(String text);

    public static TextLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding for item_file_details_header, and the result is
        // returned as TextLabelBinding, so that layout's binding must be this type or a subclass.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.openaccess.R.layout.item_file_details_header, root, attachToRoot);
    }
}
