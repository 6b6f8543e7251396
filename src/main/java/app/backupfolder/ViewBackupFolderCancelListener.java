/*
 * Handles cancellation of a view-backup-folder dialog, with mode choosing between two behaviours.
 * Mode 0 cancels the action's call task, if there is one, and then calls s() on the action's nav
 * controller. Every other mode makes only that nav controller call.
 */
package app.backupfolder;

import android.content.DialogInterface;

import com.calrizo.backup.ui.custom.ViewBackupFolderAction;
import com.calrizo.communication.CancellableCallTask;

import checks.Intrinsics;
import extensions.ViewModelScopes;

public final class ViewBackupFolderCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Only 0 is singled out, and every other value takes the default branch.
     */
    public final int mode;
    public final ViewBackupFolderAction viewAction;

    public ViewBackupFolderCancelListener(ViewBackupFolderAction viewBackupFolderAction, int i) {
        mode = i;
        viewAction = viewBackupFolderAction;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                ViewBackupFolderAction viewBackupFolderAction = viewAction;
                int i = ViewBackupFolderAction.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(viewBackupFolderAction, "this$0");
                CancellableCallTask cancellableCallTask = viewBackupFolderAction.callTask;
                // A null callTask skips the cancellation, and the navigation call still runs.
                if (cancellableCallTask != null) {
                    cancellableCallTask.cancelRequest();
                }
                ViewModelScopes.findNavController(viewBackupFolderAction).s();
                return;
            }
            default: {
                ViewBackupFolderAction viewBackupFolderAction = viewAction;
                int i2 = ViewBackupFolderAction.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(viewBackupFolderAction, "this$0");
                ViewModelScopes.findNavController(viewBackupFolderAction).s();
                return;
            }
        }
    }
}
