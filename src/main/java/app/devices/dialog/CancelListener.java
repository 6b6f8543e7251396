/*
 * Handles the cancelling of a dialog. If a callback is set, it reports a cancel result through the
 * callback and stops there. Otherwise it dismisses the dialog and, when finishOnCancel is set,
 * also finishes the activity.
 */
package app.devices.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.share.ActionDialogFragment;

import xi.e0_2;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Activity $activity;
    public final ActionDialogFragment $callback = null;
    public final boolean $finishOnCancel;

    public CancelListener(Activity activity) {
        this.$finishOnCancel = false;
        this.$activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ActionDialogFragment callback = this.$callback;
        boolean finishOnCancel = this.$finishOnCancel;
        Activity activity = this.$activity;
        e0_2.j(activity, "$activity");
        e0_2.j(dialogInterface, "dialog");
        // In the callback branch the dialog is not dismissed here, and the return also skips
        // finishing the activity.
        if (callback != null) {
            callback.finishWithResult(-2);
            return;
        }
        dialogInterface.dismiss();
        // finish runs only after dismiss, so the dialog is closed before the activity ends.
        if (finishOnCancel) {
            activity.finish();
        }
    }
}
