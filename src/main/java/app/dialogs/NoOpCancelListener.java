/*
 * A single shared cancel listener whose onCancel does nothing, so cancelling such a dialog reports
 * no result and runs no further work.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Does nothing.
 */
public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
  public static final app.dialogs.NoOpCancelListener INSTANCE = new NoOpCancelListener();

  @java.lang.Override
  public final void onCancel(android.content.DialogInterface dialog) {
    app.dialogs.RenameFileDialogFragment.Companion companion = app.dialogs.RenameFileDialogFragment.Companion;
  }
}
