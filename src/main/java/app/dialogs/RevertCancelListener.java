/*
 * Cancel listener for the version revert dialog: kind 0 stops the running job and any other kind
 * closes the dialog with result 0. This is the reverse of CreateCancelListener's numbering.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Dialog cancelled by user: cancels the running job or finishes with the default result.
 */
public final class RevertCancelListener implements DialogInterface.OnCancelListener {
  public final int kind;
  public final app.dialogs.FileVersionRevertDialog owner;

  @java.lang.Override
  public final void onCancel(android.content.DialogInterface dialogInterface) {
    switch (kind) {
      case 0: {
        app.dialogs.FileVersionRevertDialog dialog = owner;
        app.dialogs.FileVersionRevertDialog.Companion companion = app.dialogs.FileVersionRevertDialog.Companion;
        kotlinx.coroutines.Job job = dialog.job;
        // No job means nothing is running, so this does nothing. Cancelling with null uses the
        // default CancellationException, which a handler such as RevertCancelHandler checks for.
        if (job != null) {
            job.cancel(null);
        }

        break;
      }
      default: {
        app.share.ActionDialogFragment dialog = owner;
        app.dialogs.FileVersionRevertDialog.Companion companion = app.dialogs.FileVersionRevertDialog.Companion;
        dialog.finishWithResult(0);
        break;
      }
    }
  }

  public RevertCancelListener(app.dialogs.FileVersionRevertDialog owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
}
