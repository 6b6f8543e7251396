/*
 * Runs when a dialog first appears: it applies brand styling and, for the folder creation dialog,
 * sets the positive button's starting state from the text already in the field. The owner field
 * holds a CreateFolderDialog for kind 0 and brand info for any other kind, so the constructor
 * arguments must match the kind.
 */
package app.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Applies the brand styling when the dialog is shown and enables the positive button only when the
 * entered folder name is valid.
 */
public final class CreateFolderShowListener implements DialogInterface.OnShowListener {
  public final int kind;
  public final AlertDialog dialog;
  public final java.lang.Object owner;

  @java.lang.Override
  public final void onShow(android.content.DialogInterface dialogInterface) {
    switch (kind) {
      case 0: {
        androidx.appcompat.app.AlertDialog $dialog = (androidx.appcompat.app.AlertDialog) dialog;
        app.dialogs.CreateFolderDialog this$0 = (app.dialogs.CreateFolderDialog) owner;
        app.dialogs.CreateFolderDialog.Companion companion = app.dialogs.CreateFolderDialog.Companion;
        app.devices.dialog.DialogHelper.applyBrandInfo($dialog, this$0.mBrandManager.brandInfo);
        // The buttons exist only once the dialog is shown, so the check runs here. The text is
        // normalized before validation, and only a Valid result enables the button, so an empty or
        // bad pre-filled name starts disabled.
        String name = app.briefcase.extensions.FileNameSanitizer.normalize(java.lang.String.valueOf(this$0.binding.inputEditText.getText()));
        final android.widget.Button positiveButton = $dialog.getButton(-1);
        if (app.briefcase.extensions.FileNameSanitizer.validate(name) instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.Valid) {
          positiveButton.setEnabled(true);
        } else {
          positiveButton.setEnabled(false);
        }
        break;
      }
      default: {
        androidx.appcompat.app.AlertDialog $dialog = (androidx.appcompat.app.AlertDialog) dialog;
        app.branding.BaseBrandInfo $brandInfo = (app.branding.BaseBrandInfo) owner;
        app.devices.dialog.DialogHelper.applyBrandInfo($dialog, $brandInfo);
        break;
      }
    }
  }

  public CreateFolderShowListener(AlertDialog dialog, java.lang.Object owner, int kind) {
    this.kind = kind;
    this.dialog = dialog;
    this.owner = owner;
  }
}
