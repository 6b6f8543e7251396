/*
 * Focus change listener for the name fields of the create-folder and rename dialogs. Both kinds
 * make the same call on the stored field and differ only in which dialog they serve.
 */
package app.dialogs;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class TextFieldFocusListener implements View.OnFocusChangeListener {
  public final int kind;
  public final TextInputEditText textInputEditText;

  @java.lang.Override
  public final void onFocusChange(android.view.View v, boolean hasFocus) {
    switch (kind) {
      case 0: {
        com.google.android.material.textfield.TextInputEditText $textInputEditText = (com.google.android.material.textfield.TextInputEditText) textInputEditText;
        app.dialogs.CreateFolderDialog.Companion companion = app.dialogs.CreateFolderDialog.Companion;
        // The call runs on every focus change, whether focus was gained or lost. It ignores the
        // view passed in and always acts on the field given to the constructor.
        app.files.EditTextUtilsKt.requestFocusWhenReady($textInputEditText);
        break;
      }
      default: {
        com.google.android.material.textfield.TextInputEditText $textInputEditText = (com.google.android.material.textfield.TextInputEditText) textInputEditText;
        app.dialogs.RenameFileDialogFragment.Companion companion = app.dialogs.RenameFileDialogFragment.Companion;
        app.files.EditTextUtilsKt.requestFocusWhenReady($textInputEditText);
        break;
      }
    }
  }

  public TextFieldFocusListener(com.google.android.material.textfield.TextInputEditText textInputEditText, int kind) {
    this.kind = kind;
    this.textInputEditText = textInputEditText;
  }
}
