/*
 * Validates the folder name after each edit and updates the input field's error and the dialog's
 * positive button to match. Only afterTextChanged does work; the two other TextWatcher callbacks
 * are empty.
 */
package app.dialogs;

public final class CreateNameTextWatcher implements android.text.TextWatcher {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final app.dialogs.CreateFolderDialog owner;
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  @java.lang.Override
  public final void afterTextChanged(android.text.Editable s) {
    final java.lang.String newText = s.toString();
    final android.widget.Button dialogPositiveButton = this.dialog.getButton(-1);
    app.briefcase.extensions.FileNameSanitizer fileNameSanitizer = app.briefcase.extensions.FileNameSanitizer.INSTANCE;
    // Unlike the show listener, this validates the raw text without normalizing it first.
    java.lang.Object validator = fileNameSanitizer.validate(newText);
    // Blank and invalid-character results pass the field, the button and a message to the dialog's
    // showFieldError. The invalid-character message is built from the characters the validator
    // reported.
    if (validator instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.Blank) {
        this.owner.showFieldError(textInputLayout, dialogPositiveButton, this.owner.getResourceProvider().getNameRequiredError());
    } else if (validator instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.InvalidCharacters) {
        this.owner.showFieldError(textInputLayout, dialogPositiveButton, this.owner.getResourceProvider().getInvalidCharacterError(((app.briefcase.extensions.FileNameSanitizer.ValidationResult.InvalidCharacters)validator).invalidCharacters));
    } else if (validator instanceof app.briefcase.extensions.FileNameSanitizer.ValidationResult.Valid) {
        // A valid name clears and hides the error, re-enables the button and restores full
        // opacity. A result of any other type leaves the field and button as they were.
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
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

  public CreateNameTextWatcher(androidx.appcompat.app.AlertDialog dialog, app.dialogs.CreateFolderDialog owner, com.google.android.material.textfield.TextInputLayout textInputLayout) {
    this.dialog = dialog;
    this.owner = owner;
    this.textInputLayout = textInputLayout;
  }
}
