/*
 * Reacts to the end of the delete dialog's work. On a CancellationException it shows the
 * delete-cancelled message on the target fragment, if there is one, and closes the dialog with
 * result 0. A null or any other throwable changes nothing.
 */
package app.dialogs;

public final class DeleteCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final app.dialogs.DeleteFilesDialog owner;

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object object) {
    if (((java.lang.Throwable)object) instanceof java.util.concurrent.CancellationException) {

      final androidx.fragment.app.Fragment targetFragment = owner.getTargetFragment();
      if (targetFragment != null) {
          app.files.SnackbarUtils.showSnackbarRes(targetFragment, com.openaccess.R.string.delete_cancelled, 0);
      }
      owner.finishWithResult(0);
    }
    return kotlin.Unit.INSTANCE;
  }

  public DeleteCancelHandler(app.dialogs.DeleteFilesDialog dialog) {
    super(1);
    owner = dialog;
  }
}
