/*
 * On first display, styles a dialog with the current brand and, for the rename dialog, sets the
 * positive button's starting state from the pre-filled name. For kind 0 the owner must be a
 * RenameFileDialogFragment, and for any other kind a BrandThemer, because each branch casts it.
 */
package app.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Applies the brand styling when the dialog is shown and, for the rename dialog, enables the
 * positive button only when the entered name is valid.
 */
public final class RenameShowListener implements DialogInterface.OnShowListener {
  public final int kind;
  public final AlertDialog dialog;
  public final java.lang.Object owner;

  @java.lang.Override
  public final void onShow(android.content.DialogInterface dialogInterface) {
    switch (kind) {
      case 0: {
        androidx.appcompat.app.AlertDialog $dialog = (androidx.appcompat.app.AlertDialog) dialog;
        app.dialogs.RenameFileDialogFragment this$0 = (app.dialogs.RenameFileDialogFragment) owner;
        app.dialogs.RenameFileDialogFragment.Companion companion = app.dialogs.RenameFileDialogFragment.Companion;
        app.devices.dialog.DialogHelper.applyBrandInfo($dialog, this$0.mBrandManager.brandInfo);
        // This runs on show because the buttons are available only then. The text is normalized
        // first, and anything other than a Valid result starts the button disabled.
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
        app.branding.BrandThemer this$0 = (app.branding.BrandThemer) owner;
        // The brand info is read at show time from the themer's brand manager, so it reflects
        // whatever brand is current when the dialog opens.
        app.devices.dialog.DialogHelper.applyBrandInfo($dialog, this$0.brandManager.brandInfo);
        break;
      }
    }
  }

  public RenameShowListener(AlertDialog dialog, java.lang.Object owner, int kind) {
    this.kind = kind;
    this.dialog = dialog;
    this.owner = owner;
  }
}
