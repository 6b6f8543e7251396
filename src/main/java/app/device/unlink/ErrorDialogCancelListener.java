/*
 * One class serves as the cancel listener for dialogs of the delete-backup dialog, with its
 * behaviour picked by an integer fixed at construction. Kind 0 finishes the owner with result 0.
 * Any other kind leaves the owner open and cancels the deferred result held in its
 * deviceRepository field.
 */
package app.device.unlink;

import android.content.DialogInterface;

import xi.DeferredResult;
import xi.Intrinsics;

public final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DeleteBackupDialog owner;

    public ErrorDialogCancelListener(DeleteBackupDialog deleteBackupDialog, int kind) {
        this.kind = kind;
        this.owner = deleteBackupDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DeferredResult deferredResult;
        // Every value other than 0 falls to the default branch, so kinds 1, 2 and -1 all take the
        // cancelling path.
        switch(this.kind) {
            case 0:
                DeleteBackupDialog deleteBackupDialog = this.owner;
                DeleteBackupDialog.Companion companion = DeleteBackupDialog.Companion;
                Intrinsics.j(deleteBackupDialog, "this$0");
                deleteBackupDialog.finishWithResult(0);
                return;
            default:
                DeleteBackupDialog deleteBackupDialog2 = this.owner;
                DeleteBackupDialog.Companion companion2 = DeleteBackupDialog.Companion;
                Intrinsics.j(deleteBackupDialog2, "this$0");
                deferredResult = deleteBackupDialog2.deviceRepository;
                if (deferredResult != null) {
                    deferredResult.cancel(null);
                }
                return;
        }
    }
}
