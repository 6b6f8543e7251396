/*
 * Button click listeners that cancel a dialog. The five constants differ only in their kind
 * number, and every branch of onClick makes the same cancel call.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Cancels the dialog. Does nothing but call Dialog.cancel
 */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
  public static final app.dialogs.CancelButtonListener CANCEL_DELETE_DIALOG = new CancelButtonListener(0);

  public static final app.dialogs.CancelButtonListener CANCEL_RENAME_DIALOG = new CancelButtonListener(1);

  public static final app.dialogs.CancelButtonListener CANCEL_REVERT_DIALOG = new CancelButtonListener(2);

  public static final app.dialogs.CancelButtonListener CANCEL_DELETE_BACKUP_DIALOG = new CancelButtonListener(3);

  public static final app.dialogs.CancelButtonListener CANCEL_DIALOG = new CancelButtonListener(4);

  public final int kind;

  @java.lang.Override
  public final void onClick(android.content.DialogInterface dialog, int which) {
    // Any kind, including values outside 0 to 4, ends in cancel, so the dialog's own cancel
    // listener runs and decides the outcome. The which argument is ignored.
    switch (kind) {
      case 0: {
        dialog.cancel();
        break;
      }
      case 1: {
        dialog.cancel();
        break;
      }
      case 2: {
        dialog.cancel();
        break;
      }
      case 3: {
        dialog.cancel();
        break;
      }
      default: {
        dialog.cancel();
        break;
      }
    }
  }

  public CancelButtonListener(int kind) {
    this.kind = kind;
  }
}
