/*
 * Holds the description text, the icon and the container of a file row layout for its concrete
 * binding. The superclass gets 0 observable slots, so the row observes nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FileRowBaseBinding extends ViewDataBinding {
    public final TextView description;
    public final AppCompatImageView icon;
    public final LinearLayout container;

    public FileRowBaseBinding(Object bindingComponent, View root_, TextView textView, AppCompatImageView view, LinearLayout linear) {
        super(bindingComponent, root_, 0);
        this.description = textView;
        this.icon = view;
        this.container = linear;
    }
}
