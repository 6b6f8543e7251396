/*
 * Checks the new file name after every edit of the rename field and keeps the field's error and
 * the positive button in step with the result. Only afterTextChanged acts; the other two callbacks
 * do nothing.
 */
package app.dialogs;

public final class RenameNameTextWatcher implements android.text.TextWatcher {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final app.dialogs.RenameFileDialogFragment owner;
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  @java.lang.Override
  public final void afterTextChanged(android.text.Editable s) {
    final java.lang.String newText = s.toString();
    final android.widget.Button dialogPositiveButton = this.dialog.getButton(-1);
    app.briefcase.extensions.FileNameSanitizer fileNameSanitizer = app.briefcase.extensions.FileNameSanitizer.INSTANCE;
    // The raw text is validated as typed, without the normalize step used when the dialog opens.
    java.lang.Object validator = fileNameSanitizer.validate(newText);
    // Blank and invalid-character results go to the dialog's showError with a matching message;
    // the second message names the rejected characters.
    if (validator instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.Blank) {
        this.owner.showError(textInputLayout, dialogPositiveButton, this.owner.getStrings().getNameRequiredError());
    } else if (validator instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.InvalidCharacters) {
        this.owner.showError(textInputLayout, dialogPositiveButton, this.owner.getStrings().getInvalidCharacterError(((app.briefcase.extensions.FileNameSanitizer.ValidationResult.InvalidCharacters)validator).invalidCharacters));
    } else if (validator instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.Valid) {
        // A valid name clears the message but leaves error display enabled, then makes the button
        // usable and fully opaque. Results of other types change nothing.
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(true);
        dialogPositiveButton.setEnabled(true);
        dialogPositiveButton.setAlpha(1.0F);
    }
  }

  @java.lang.Override
  public final void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
  }

  @java.lang.Override
  public final void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
  }

  public RenameNameTextWatcher(androidx.appcompat.app.AlertDialog dialog, app.dialogs.RenameFileDialogFragment owner, com.google.android.material.textfield.TextInputLayout textInputLayout) {
    this.dialog = dialog;
    this.owner = owner;
    this.textInputLayout = textInputLayout;
  }
}
