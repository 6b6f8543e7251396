/*
 * Holds the three views of a file icon item row (a title text view, an icon image and the layout
 * around the icon) as final fields that a concrete subclass fills from its mapped views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractFileIconItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final ConstraintLayout iconContainer;
    public final MaterialTextView title;

    public AbstractFileIconItemBinding(Object obj, View view, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout) {
        // The zero local-field count means nothing in this binding is observed for changes.
        super(obj, view, 0);
        this.title = materialTextView;
        this.icon = appCompatImageView;
        this.iconContainer = constraintLayout;
    }
}
