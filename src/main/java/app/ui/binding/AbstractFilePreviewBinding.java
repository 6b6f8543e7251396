/*
 * Holds the container layout and the FileIconView of a file preview, which a concrete subclass
 * hands in after mapping the layout's views; the zero passed up means no fields are observed.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.calrizo.core.ui.custom.FileIconView;

public abstract class AbstractFilePreviewBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;

    public final ConstraintLayout container;
    public final FileIconView filePreview;

    public AbstractFilePreviewBinding(Object obj, View view, ConstraintLayout constraintLayout, FileIconView fileIconView) {
        super(obj, view, 0);
        this.container = constraintLayout;
        this.filePreview = fileIconView;
    }
}
