/*
 * Handles the end of the version revert dialog's work. A CancellationException shows the
 * revert-cancelled message on the target fragment, if there is one, and closes the dialog with
 * result 0.
 */
package app.dialogs;

public final class RevertCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final app.dialogs.FileVersionRevertDialog owner;

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object object) {
    // A null argument or any other throwable skips both steps, and only Unit is returned.
    if (((java.lang.Throwable)object) instanceof java.util.concurrent.CancellationException) {
      androidx.fragment.app.Fragment targetFragment = this.owner.getTargetFragment();
      if (targetFragment != null) {
        app.dialogs.FileVersionRevertDialog.Companion companion = app.dialogs.FileVersionRevertDialog.Companion;
        this.owner.getStringProvider().getClass();
        app.files.SnackbarUtils.showSnackbarRes(targetFragment, com.openaccess.R.string.revert_cancelled, 0);
      }
      this.owner.finishWithResult(0);
    }
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    return unit;
  }

  public RevertCancelHandler(app.dialogs.FileVersionRevertDialog dialog) {
    super(1);
    owner = dialog;
  }
}
