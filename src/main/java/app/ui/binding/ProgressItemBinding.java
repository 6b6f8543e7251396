/*
 * Base binding for a progress row: it keeps an icon view and a progress bar in final fields and
 * observes no fields, since it passes 0 to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.calrizo.widget.RebrandableProgressBar;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;

    public final ImageView icon;
    public final RebrandableProgressBar progressBar;

    public ProgressItemBinding (Object _bindingComponent, View _root, ImageView icon,
        RebrandableProgressBar progressBar) {
        super (_bindingComponent, _root, 0);
        this.icon = icon;
        this.progressBar = progressBar;
    }

}
