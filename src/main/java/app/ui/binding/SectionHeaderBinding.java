/*
 * Abstract base for a section header that exposes the header text view and its ConstraintLayout
 * container and watches no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final MaterialTextView sectionHeader;

    /**
     * Takes the text view before the container.
     */
    public SectionHeaderBinding(Object obj, View view, MaterialTextView materialTextView, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.sectionHeader = materialTextView;
        this.container = constraintLayout;
    }
}
