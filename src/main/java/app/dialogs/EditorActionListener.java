/*
 * Handles the keyboard action key in the dialogs' text fields, turning it into the same step as
 * the confirm button or into a folder creation request. The target object is an AlertDialog for
 * kinds 0 and 1 and the backup folder action for any other kind, so it must be constructed to
 * match.
 */
package app.dialogs;

import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final int kind;
  public final java.lang.Object target;

  @java.lang.Override
  public final boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
    switch (kind) {
      case 0: {
        androidx.appcompat.app.AlertDialog $dialog = (androidx.appcompat.app.AlertDialog) target;
        app.dialogs.CreateFolderDialog.Companion companion = app.dialogs.CreateFolderDialog.Companion;
        android.view.View positiveButton = $dialog.getButton(-1);
        // The click is simulated only while the button is enabled, so the action key cannot bypass
        // the button's enabled state. True is returned either way, so the keyboard does no default
        // handling.
        if (positiveButton.isEnabled()) {
            positiveButton.performClick();
        }

        return true;
      }
      case 1: {
        androidx.appcompat.app.AlertDialog $dialog = (androidx.appcompat.app.AlertDialog) target;
        app.dialogs.RenameFileDialogFragment.Companion companion = app.dialogs.RenameFileDialogFragment.Companion;
        android.view.View positiveButton = $dialog.getButton(-1);
        if (positiveButton.isEnabled()) {
            positiveButton.performClick();
        }

        return true;
      }
      default: {
        com.calrizo.backup.ui.custom.CreateBackupFolderAction this$0 = (com.calrizo.backup.ui.custom.CreateBackupFolderAction) target;
        int defaultId = com.calrizo.backup.ui.custom.CreateBackupFolderAction.DEFAULT_ID;
        backup.viewmodel.CreateBackupFolderViewModel viewModel = this$0.getViewModel();
        app.ui.binding.CreateBackupFolderBinding createBackupFolderBinding = this$0.binding;
        viewModel.createFolder(createBackupFolderBinding.inputEditText.getText());

        return true;
      }
    }
  }

  public EditorActionListener(java.lang.Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
