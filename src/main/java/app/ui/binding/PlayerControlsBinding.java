/*
 * Abstract base for a player-controls layout that exposes an outer and an inner ConstraintLayout,
 * a start and an end icon and a label, plus a FileExplorerViewModel field whose setter,
 * setViewModel, every subclass must provide.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import fileexplorer.FileExplorerViewModel;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView labelView;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;

    /**
     * Parameters arrive as container, contentLayout, iconStart, labelView, iconEnd, which differs
     * from the field order above; the 0 means no observable fields are tracked.
     */
    public PlayerControlsBinding(Object obj, View view, ConstraintLayout container, ConstraintLayout contentLayout, AppCompatImageView iconStart, AppCompatTextView labelView, AppCompatImageView iconEnd) {
        super(obj, view, 0);
        this.container = container;
        this.contentLayout = contentLayout;
        this.iconStart = iconStart;
        this.labelView = labelView;
        this.iconEnd = iconEnd;
    }

    public abstract void setViewModel(FileExplorerViewModel bindingComponent);

    public FileExplorerViewModel viewModel;
}
