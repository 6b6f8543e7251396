/*
 * Button handler for the backup-folder creation dialog. Kind 0 launches BackupFolderJob in the
 * view model's scope. Any other kind asks the view model to create a folder from the text typed
 * into the dialog's input.
 */
package app.backupfolder;

import android.content.DialogInterface;

import com.calrizo.backup.ui.custom.CreateBackupFolderAction;

import backupviewmodel.BackupFolderJob;
import backup.viewmodel.CreateBackupFolderViewModel;
import coroutines.RuntimeChecks;
import databinding.InputDialogBinding;
import ktx.KtxExtensions;

public final class ClickActionListener4 implements DialogInterface.OnClickListener {
    public final int kind;
    public final CreateBackupFolderAction action;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                CreateBackupFolderAction obj = this.action;
                CreateBackupFolderViewModel viewModel = obj.getViewModel();
                KtxExtensions.launch(KtxExtensions.viewModelScope(viewModel), null, 0, new BackupFolderJob(viewModel, null), 3);
                return;
            default:
                CreateBackupFolderAction obj2 = this.action;
                CreateBackupFolderViewModel viewModel2 = obj2.getViewModel();
                InputDialogBinding inputBinding = obj2.binding;
                // binding must already be set. Otherwise RuntimeChecks.throwUninitialized reports
                // it, and the throw after it means the branch can never fall through to the next
                // statement.
                if (inputBinding != null) {
                    // The raw getText value goes to the view model as typed; this path does not
                    // call File.sanitizedName, unlike the folder dialog in ClickActionListener.
                    viewModel2.createFolder(inputBinding.backupFolderInput.getText());
                    return;
                }
                RuntimeChecks.throwUninitialized("binding");
                throw null;
        }
    }

    public ClickActionListener4(CreateBackupFolderAction createBackupFolderAction, int i) {
        this.kind = i;
        this.action = createBackupFolderAction;
    }
}
