/*
 * Shared button click listeners for dialogs, each a fixed instance whose kind number picks what a
 * click does: cancel the dialog, dismiss it, or leave it open. Dialogs reuse these constants and
 * do not build their own.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Click listeners that cancel or dismiss the dialog.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
  public static final app.dialogs.ButtonClickListener CANCEL_CREATE_DIALOG = new ButtonClickListener(0);

  public static final app.dialogs.ButtonClickListener CANCEL_UNLINK_DIALOG = new ButtonClickListener(1);

  public static final app.dialogs.ButtonClickListener CANCEL_UPLOAD_DIALOG = new ButtonClickListener(2);

  public static final app.dialogs.ButtonClickListener DISMISS_DIALOG = new ButtonClickListener(3);

  public static final app.dialogs.ButtonClickListener CANCEL_DIALOG = new ButtonClickListener(4);

  public static final app.dialogs.ButtonClickListener ACTIVATE_DIALOG_NO_OP = new ButtonClickListener(5);

  public final int kind;

  @java.lang.Override
  public final void onClick(android.content.DialogInterface dialog, int which) {
    // Kinds 0, 1, 2 and 4 cancel, which also fires the dialog's cancel listener. Kind 3 dismisses
    // without firing it. Kind 5 and any other value do nothing. The which argument is never read.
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
        dialog.dismiss();
        break;
      }
      case 4: {
        dialog.cancel();
        break;
      }
      default: {
        // The activation dialog's button leaves the dialog as it is.
        break;
      }
    }
  }

  public ButtonClickListener(int kind) {
    this.kind = kind;
  }
}
