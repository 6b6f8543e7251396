/*
 * Holds the typed views of the image-preview layout: an extension label, a zoomable PhotoView, a
 * circular loading indicator and the root ConstraintLayout. It declares no variables, and the
 * generated subclass fills these fields once at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ImagePreviewBinding extends ViewDataBinding {

    public static final int NONE;

    public final TextView fileExtension;

    public final PhotoView fileIcon;

    public final CircularProgressIndicator loadingAnimation;

    public final ConstraintLayout previewRoot;

    static {
        NONE = 0;
    }

    public ImagePreviewBinding(Object obj, View view, TextView textView, PhotoView photoView, CircularProgressIndicator circularProgressIndicator, ConstraintLayout constraintLayout) {
        // 0 observable fields, so there is nothing to observe.
        super(obj, view, 0);
        this.fileExtension = textView;
        this.fileIcon = photoView;
        this.loadingAnimation = circularProgressIndicator;
        this.previewRoot = constraintLayout;
    }
}
