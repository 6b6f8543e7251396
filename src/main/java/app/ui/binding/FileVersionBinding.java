/*
 * Declares the typed views of the file-version row and its two variables, version and viewModel,
 * and leaves their setters to the generated subclass. The four views are fixed when the binding is
 * constructed, while the two variables change through the setters. inflate hands the
 * item_file_version layout to DataBindingUtil, which creates the matching concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;
import com.calrizo.core.ui.custom.DynamicFileIcon;

import app.viewmodel.FileDetailsViewModel;

public abstract class FileVersionBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Set through setViewModel; the subclass reads it when the row is clicked.
     */
    public FileDetailsViewModel viewModel;

    /**
     * Set through setVersion and read together with viewModel when the row is clicked.
     */
    public FileVersionEntity version;

    public final AppCompatImageView actionIcon;

    public final DynamicFileIcon fileIcon;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    static {
        NONE = 0;
    }

    public FileVersionBinding(Object obj, View view, MaterialTextView materialTextView, DynamicFileIcon dynamicFileIcon, AppCompatImageView appCompatImageView, MaterialTextView subtitleTextView) {
        // The 0 is the number of observable fields this binding tracks, so it registers no
        // field-change listeners.
        super(obj, view, 0);
        this.titleText = materialTextView;
        this.fileIcon = dynamicFileIcon;
        this.actionIcon = appCompatImageView;
        this.subtitleText = subtitleTextView;
    }

    public abstract void setVersion(FileVersionEntity fileVersionEntity);

    public abstract void setViewModel(FileDetailsViewModel fileDetailsViewModel);

    public static FileVersionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the row comes back without being added to root, and root
        // only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.openaccess.R.layout.item_file_version, root, attachToRoot);
    }
}
