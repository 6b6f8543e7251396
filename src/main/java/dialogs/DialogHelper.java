package dialogs;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds the app's alert dialogs and keeps the one on screen, so that a new one replaces it rather
 * than stacking on top.
 */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    public Dialog shownDialog;

    private DialogHelper() {
    }

    /** Closes the dialog shown before, before another is built for the activity. */
    public void prepareFor(Activity activity) {
        if (shownDialog != null && shownDialog.isShowing()) {
            shownDialog.dismiss();
        }
        shownDialog = null;
    }

    public AlertDialog.Builder createDialogBuilder(Activity activity, String title, String message) {
        return new MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message);
    }

    public void track(Dialog dialog) {
        shownDialog = dialog;
    }
}
