/*
 * Abstract binding that holds a divider and three text views for a file's created date, modified
 * date and size. Subclasses find the views and pass them in, and inflate hands the
 * item_file_details_basic_info layout to DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class FileInfoBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final View attributesDivider;
    public final MaterialTextView createdDateView;
    public final MaterialTextView fileSizeView;
    public final MaterialTextView modifiedDateView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FileInfoBaseBinding(Object object, View view, View view2, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3) {
        super(object, view, 0);
        this.attributesDivider = view2;
        this.createdDateView = materialTextView;
        this.fileSizeView = materialTextView2;
        this.modifiedDateView = materialTextView3;
    }

    public static FileInfoBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil builds whichever binding class is registered for this layout, and the
        // generic return type assigns it to FileInfoBaseBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.openaccess.R.layout.item_file_details_basic_info, root, attachToRoot);
    }
}
