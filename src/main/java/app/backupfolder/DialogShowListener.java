/*
 * Reacts to the create-backup-folder dialog becoming visible by passing the input field's current
 * Editable to the view model, which handles it on its own coroutine scope, and does so for only
 * one dialog type.
 */
package app.backupfolder;

import android.content.DialogInterface;
import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;
import com.calrizo.backup.ui.custom.CreateBackupFolderAction;

import androidx.lifecycle.ViewModelKt;
import backup.viewmodel.CreateBackupFolderViewModel;
import backup.viewmodel.DialogShowedCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final CreateBackupFolderAction action;

    public DialogShowListener(CreateBackupFolderAction createBackupFolderAction) {
        action = createBackupFolderAction;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        CreateBackupFolderAction createBackupFolderAction = action;
        int i = CreateBackupFolderAction.DEFAULT_ID;
        CreateBackupFolderViewModel viewModel = createBackupFolderAction.getViewModel();
        int i2 = createBackupFolderAction.dialogType;
        TextInputEditText textInputEditText = createBackupFolderAction.binding.inputEditText;
        Editable text = textInputEditText.getText();
        // Only a dialogType of -1 triggers the call, and any other type leaves the view model
        // untouched. The Editable is read once before launching and handed to the coroutine, which
        // runs on the view model's scope and so is bound to that view model's lifetime.
        if (-1 == i2) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DialogShowedCoroutineKt.onDialogShowed(viewModel, text, continuation));
        }
    }
}
