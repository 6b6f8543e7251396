/*
 * Abstract base for the backup-folder input binding that exposes the text input and its
 * surrounding layout; inflate builds layout_create_backup_folder and returns the binding that the
 * data-binding library creates for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.openaccess.R;

public abstract class CreateBackupFolderBinding extends ViewDataBinding {

    public final TextInputEditText inputEditText;

    public final TextInputLayout inputLayout;

    public CreateBackupFolderBinding(Object it, View view, TextInputEditText editText, TextInputLayout layout) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(it, view, 0);
        this.inputEditText = editText;
        this.inputLayout = layout;
    }

    public static CreateBackupFolderBinding inflate(LayoutInflater inflater) {
        // Reads the default binding component before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // A null parent with attachToRoot false returns the view unattached, so the caller has to
        // add the root to a container itself.
        return (CreateBackupFolderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_create_backup_folder, null, false, component);
    }
}
