/*
 * Handles the end of the folder creation dialog's background work: it reports a cancellation to
 * the screen that opened the dialog and closes the dialog with result 0.
 */
package app.dialogs;

public final class CreateCancelHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final app.dialogs.CreateFolderDialog owner;

  @java.lang.Override
  public final java.lang.Object invoke(java.lang.Object object) {
    // A null argument passes the cast and fails the instanceof check, so normal completion and
    // failures other than CancellationException just return Unit.
    if (((java.lang.Throwable)object) instanceof java.util.concurrent.CancellationException) {
      androidx.fragment.app.Fragment targetFragment = this.owner.getTargetFragment();
      if (targetFragment != null) {
        app.dialogs.CreateFolderDialog.Companion companion = app.dialogs.CreateFolderDialog.Companion;
        app.files.SnackbarUtils.showSnackbar(targetFragment, this.owner.getResourceProvider().getStringResource(com.openaccess.R.string.create_cancelled), -1);
      }
      this.owner.finishWithResult(0);
    }
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    return unit;
  }

  public CreateCancelHandler(app.dialogs.CreateFolderDialog dialog) {
    super(1);
    owner = dialog;
  }
}
