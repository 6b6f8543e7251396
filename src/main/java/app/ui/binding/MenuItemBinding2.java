/*
 * Holds the icon and title views of a menu row for the generated subclass. It declares no
 * variables, so callers set the icon and text on these views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding2 extends ViewDataBinding {

    public static final int NONE;

    public final AppCompatImageView menuIcon;

    public final AppCompatTextView menuTitle;

    static {
        NONE = 0;
    }

    public MenuItemBinding2(Object obj, View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        // 0 observable fields.
        super(obj, view, 0);
        this.menuIcon = appCompatImageView;
        this.menuTitle = appCompatTextView;
    }
}
