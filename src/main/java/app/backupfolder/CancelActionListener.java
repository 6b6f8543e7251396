/*
 * Cancel listener for the backup-folder creation dialog: whenever the dialog is cancelled, it
 * tells the action's view model to cancel the folder creation.
 */
package app.backupfolder;

import android.content.DialogInterface;

import com.calrizo.backup.ui.custom.CreateBackupFolderAction;

public final class CancelActionListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final CreateBackupFolderAction action;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Kind 0 and every other kind take the same path, so the kind value passed to the
        // constructor does not change what a cancel does.
        switch (this.kind) {
            case 0:
                CreateBackupFolderAction obj = this.action;
                obj.getViewModel().cancelCreation();
                return;
            default:
                CreateBackupFolderAction obj2 = this.action;
                obj2.getViewModel().cancelCreation();
                return;
        }
    }

    public CancelActionListener(CreateBackupFolderAction createBackupFolderAction, int i) {
        this.kind = i;
        this.action = createBackupFolderAction;
    }
}
