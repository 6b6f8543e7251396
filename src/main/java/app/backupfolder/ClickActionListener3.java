/*
 * Click listener for the backup-folder creation dialog: any button tells the action's view model
 * to cancel the folder creation.
 */
package app.backupfolder;

import android.content.DialogInterface;

import com.calrizo.backup.ui.custom.CreateBackupFolderAction;

public final class ClickActionListener3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final CreateBackupFolderAction action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 and every other kind run the same call, so the constructor's kind value does not
        // change the result.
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

    public ClickActionListener3(CreateBackupFolderAction createBackupFolderAction, int i) {
        this.kind = i;
        this.action = createBackupFolderAction;
    }
}
