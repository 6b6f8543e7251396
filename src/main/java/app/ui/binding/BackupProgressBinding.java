/*
 * Abstract binding for a backup progress row (a title, a progress bar, an icon, a message and a
 * cancel button) plus the view model that SollaNorInformationBinding pushes in through setSettings
 * when its own settings change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.calrizo.widget.RebrandableProgressBar;

import backup.viewmodel.SollaNorViewModel;

public abstract class BackupProgressBinding extends ViewDataBinding {
    public final AppCompatImageButton cancelButton;
    public final ImageView icon;
    public final TextView message;
    public final RebrandableProgressBar progressBar;
    public final TextView title;
    /** The row's action (the restart/close icon, cancelButton), as the permission banner names it. */
    public final AppCompatImageButton actionButton;
    public SollaNorViewModel viewModel;

    public BackupProgressBinding(Object obj, View view, TextView titleView, RebrandableProgressBar rebrandableProgressBar, ImageView imageView, AppCompatImageButton appCompatImageButton, TextView messageView) {
        // Eight local field slots are reserved for a subclass to observe.
        super(obj, view, 8);
        this.title = titleView;
        this.progressBar = rebrandableProgressBar;
        this.icon = imageView;
        this.cancelButton = appCompatImageButton;
        this.message = messageView;
        this.actionButton = appCompatImageButton;
    }

    /**
     * The including screen calls this whenever its settings bit 16 or setup bit 32 is dirty,
     * passing its model even when that is null.
     */
    public abstract void setSettings(SollaNorViewModel sollaNorViewModel);
}
