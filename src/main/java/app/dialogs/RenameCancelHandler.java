/*
 * Handles the end of the rename dialog's background work. On a CancellationException it shows the
 * rename-cancelled message on the target fragment, if there is one, and finishes the dialog with
 * result 0.
 */
package app.dialogs;

public final class RenameCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final app.dialogs.RenameFileDialogFragment owner;

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object object) {
    // A null argument or any other throwable falls through, and only Unit is returned.
    if (((java.lang.Throwable)object) instanceof java.util.concurrent.CancellationException) {
      androidx.fragment.app.Fragment targetFragment = this.owner.getTargetFragment();
      if (targetFragment != null) {
        app.dialogs.RenameFileDialogFragment.Companion companion = app.dialogs.RenameFileDialogFragment.Companion;
        app.files.SnackbarUtils.showSnackbar(targetFragment, this.owner.getStrings().getStringResource(com.openaccess.R.string.rename_cancelled), -1);
      }
      this.owner.finishWithResult(0);
    }
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    return unit;
  }

  public RenameCancelHandler(app.dialogs.RenameFileDialogFragment dialog) {
    super(1);
    owner = dialog;
  }
}
