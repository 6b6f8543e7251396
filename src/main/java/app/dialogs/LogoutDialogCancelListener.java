/*
 * Cancel listener shared by several dialogs, with kind choosing the reaction: kind 0 closes the
 * delete dialog with result 0, kind 1 tells the logout host's view model the dialog was cancelled,
 * and any other kind finishes with result -2.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class LogoutDialogCancelListener implements DialogInterface.OnCancelListener {
  public final int kind;
  public final app.share.ActionDialogFragment target;

  @java.lang.Override
  public final void onCancel(android.content.DialogInterface dialog) {
    switch (kind) {
      case 0: {
        app.dialogs.DeleteFilesDialog this$0 = (app.dialogs.DeleteFilesDialog) target;
        app.dialogs.DeleteFilesDialog.Companion companion = app.dialogs.DeleteFilesDialog.Companion;
        this$0.finishWithResult(0);
        break;
      }
      case 1: {
        com.calrizo.dashboard.ui.custom.AppLogoutDialog.Host this$0 = (com.calrizo.dashboard.ui.custom.AppLogoutDialog.Host) target;
        int defaultId = com.calrizo.dashboard.ui.custom.AppLogoutDialog.Host.DEFAULT_ID;
        this$0.getViewModel().onDialogCancelled();
        break;
      }
      default: {
        app.share.ActionDialogFragment dialogFragment = target;
        app.devices.dialog.DialogHelper brandedDialogStyler = app.devices.dialog.DialogHelper.INSTANCE;
        // With no fragment to report to, the default kind simply dismisses the dialog that was
        // cancelled.
        if (dialogFragment != null) {
            dialogFragment.finishWithResult(-2);
        } else {
            dialog.dismiss();
        }
        break;
      }
    }
  }

  public LogoutDialogCancelListener(app.share.ActionDialogFragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
