/*
 * Declares a row's title, subtitle, icon, container and menu button views together with a
 * BackupActions view model. A subclass implements setViewModel, and the 0 passed to the base
 * constructor means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import backup.ui.action.BackupActions;

public abstract class ListItemBinding extends ViewDataBinding {
    public static final int NONE;
    public BackupActions viewModel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageView iconView;
    public final ConstraintLayout container;
    public final ImageButton menuButton;

    static {
        NONE = 0;
    }

    /**
     * Subclasses must pass the views in this parameter order.
     */
    public ListItemBinding(Object _bindingComponent, View _root, TextView titleText, TextView subtitleText, AppCompatImageView iconView, ConstraintLayout container, ImageButton menuButton) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.container = container;
        this.menuButton = menuButton;
    }

    public abstract void setViewModel(BackupActions Variable);
}
