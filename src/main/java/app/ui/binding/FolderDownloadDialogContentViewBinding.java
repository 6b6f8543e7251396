/*
 * Inflates or wraps the folder download dialog's content layout and exposes its opt-out check box.
 * inflate always ends in bind, which looks the box up by id and throws at once if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.openaccess.R;

/**
 * View binding of the folder download confirmation content: the opt-out check box.
 */
public final class FolderDownloadDialogContentViewBinding implements ViewBinding {
    private final View rootView;

    public final MaterialCheckBox confirmOptOutCheckBox;

    private FolderDownloadDialogContentViewBinding(View rootView, MaterialCheckBox confirmOptOutCheckBox) {
        this.rootView = rootView;
        this.confirmOptOutCheckBox = confirmOptOutCheckBox;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FolderDownloadDialogContentViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and then added by hand, so both paths bind the same
        // root. parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.folder_download_dialog_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FolderDownloadDialogContentViewBinding bind(View root) {
        MaterialCheckBox checkBox = root.findViewById(R.id.confirm_opt_out_check_box);
        // A missing box means the layout does not contain the expected id. The exception names the
        // id's resource name to show which view is missing.
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.confirm_opt_out_check_box));
        }
        return new FolderDownloadDialogContentViewBinding(root, checkBox);
    }
}
