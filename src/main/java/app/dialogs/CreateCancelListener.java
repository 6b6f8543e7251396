/*
 * Cancel listener for the folder creation dialog, with kind picking the reaction: kind 0 closes
 * the dialog with result 0, and any other kind stops the dialog's running job.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Dialog cancelled by user: finishes with the default result or cancels the running job.
 */
public final class CreateCancelListener implements DialogInterface.OnCancelListener {
  public final int kind;
  public final app.dialogs.CreateFolderDialog owner;

  @java.lang.Override
  public final void onCancel(android.content.DialogInterface dialogInterface) {
    switch (kind) {
      case 0: {
        app.share.ActionDialogFragment dialog = owner;
        app.dialogs.CreateFolderDialog.Companion companion = app.dialogs.CreateFolderDialog.Companion;
        dialog.finishWithResult(0);
        break;
      }
      default: {
        app.dialogs.CreateFolderDialog dialog = owner;
        app.dialogs.CreateFolderDialog.Companion companion = app.dialogs.CreateFolderDialog.Companion;
        // A null job means no work is running, so nothing happens. Cancelling with null uses the
        // default CancellationException, which a handler such as CreateCancelHandler checks for.
        kotlinx.coroutines.Job scope = dialog.getJob();
        if (scope != null) {
            scope.cancel(null);
        }
        break;
      }
    }
  }

  public CreateCancelListener(app.dialogs.CreateFolderDialog owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
}
