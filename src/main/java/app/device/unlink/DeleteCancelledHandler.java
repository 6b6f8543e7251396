/*
 * Reacts to the cause handed to this one-argument callback for the delete-backup dialog. Only a
 * CancellationException leads to action: a cancelled-delete snackbar on the dialog's target
 * fragment, if that fragment is non-null, then finishing the dialog with result 0. A null or any
 * other cause is ignored, and Unit is returned either way.
 */
package app.device.unlink;

import kotlin.Unit;

import app.files.SnackbarUtils;

import java.util.concurrent.CancellationException;

import app.functional.Function1;

import kotlin.jvm.internal.Lambda;

public final class DeleteCancelledHandler extends Lambda implements Function1 {
    public final DeleteBackupDialog owner;

    public DeleteCancelledHandler(DeleteBackupDialog deleteBackupDialog) {
        super(1);
        this.owner = deleteBackupDialog;
    }

    @Override
    public final Object invoke(Object cause) {
        if (cause instanceof CancellationException) {
            androidx.fragment.app.Fragment targetFragment = this.owner.getTargetFragment();
            if (targetFragment != null) {
                DeleteBackupDialog deleteBackupDialog = this.owner;
                DeleteBackupDialog.Companion companion = DeleteBackupDialog.Companion;
                SnackbarUtils.showSnackbar(targetFragment, deleteBackupDialog.strings().getStringResource(com.openaccess.R.string.delete_cancelled), -1);
            }
            this.owner.finishWithResult(0);
        }
        return Unit.INSTANCE;
    }
}
