/*
 * Takes one emitted single-use event carrying a FieldAction for the create-backup-folder input box
 * and applies it to the dialog's views. create copies the owning action into a fresh instance and
 * stores the incoming event in value. invoke chains create and invokeSuspend, so each emission
 * runs on its own instance. invokeSuspend consumes the event and then branches on the action type
 * to set a length filter, text, selection, error state, listeners or focus.
 */
package app.backupfolder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrizo.backup.ui.custom.CreateBackupFolderAction;

import app.dialogs.EditorActionListener;
import app.files.SingleUseEvent;
import app.functional.Function2;
import app.ui.listeners.FocusChangeListener;
import checks.Intrinsics;
import core.Unit;
import coroutines.Continuation;
import extensions.ViewModelScopes;
import suspension.DebugMetadata;
import suspension.SuspendLambda;
import ui.state.FieldAction;

@DebugMetadata(c = "com.calrizo.backup.ui.custom.CreateBackupFolderAction$observeInputBoxStateChange$1", f = "CreateBackupFolderAction.kt", l = {}, m = "invokeSuspend")
public final class InputBoxStateObserver extends SuspendLambda implements Function2 {
    // Set by create before invokeSuspend runs, and expected to hold a SingleUseEvent; any other
    // object fails the cast in invokeSuspend.
    public Object value;
    public final CreateBackupFolderAction action;

    public InputBoxStateObserver(CreateBackupFolderAction createBackupFolderAction, Continuation<? super InputBoxStateObserver> continuation) {
        super(2, (Continuation) continuation);
        action = createBackupFolderAction;
    }

    @Override
    public final Continuation<Unit> create(Object e, Continuation<?> continuation) {
        InputBoxStateObserver inputBoxStateObserver = new InputBoxStateObserver(action, (Continuation) continuation);
        inputBoxStateObserver.value = e;
        return (Continuation<Unit>) (Continuation) inputBoxStateObserver;
    }

    @Override
    public final Object invoke(Object e, Object obj) {
        return ((InputBoxStateObserver) (Object) create(e, (Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in on resumption is rethrown here, before any view is touched.
        ViewModelScopes.throwOnFailure(obj);
        // A null payload from consume is treated as nothing to do, and the method falls straight
        // through to return Unit.
        FieldAction fieldAction = (FieldAction) ((SingleUseEvent) value).consume();
        if (fieldAction != null) {
            CreateBackupFolderAction createBackupFolderAction = action;
            if (fieldAction instanceof FieldAction.LimitCharacters) {
                // Replaces any filters already on the field with a single 255-character limit, so
                // a 300-character paste keeps only its first 255 characters.
                createBackupFolderAction.binding.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(255)});
            } else if (fieldAction instanceof FieldAction.SetDefaultName) {
                createBackupFolderAction.binding.inputEditText.setText(((FieldAction.SetDefaultName) fieldAction).name);
            } else if (Intrinsics.areEqual(fieldAction, FieldAction.Dismiss.INSTANCE)) {
                TextInputEditText textInputEditText = createBackupFolderAction.binding.inputEditText;
                Editable text = textInputEditText.getText();
                // Selects the whole current text, from 0 to its length. A null Editable gives an
                // empty selection at position 0.
                textInputEditText.setSelection(0, text != null ? text.length() : 0);
            } else if (Intrinsics.areEqual(fieldAction, FieldAction.ClearInput.INSTANCE)) {
                TextInputLayout textInputLayout = createBackupFolderAction.binding.backupFolderInputLayout;
                // Clears the message while leaving error display switched on for the layout.
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(true);
            } else if (Intrinsics.areEqual(fieldAction, FieldAction.Confirm.INSTANCE)) {
                // Adds a watcher whose only work is to forward the finished text to the view model
                // after each edit. The other two callbacks only check their argument for null.
                createBackupFolderAction.binding.inputEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                        Intrinsics.checkNotNullParameter(s, "s");
                    }

                    @Override
                    public void afterTextChanged(Editable text) {
                        Intrinsics.checkNotNullParameter(text, "text");
                        int i = CreateBackupFolderAction.DEFAULT_ID;
                        action.getViewModel().onTextChanged(text);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                        Intrinsics.checkNotNullParameter(s, "s");
                    }
                });
            } else if (Intrinsics.areEqual(fieldAction, FieldAction.Restore.INSTANCE)) {
                // Replaces any editor-action listener the field already had.
                createBackupFolderAction.binding.inputEditText.setOnEditorActionListener(new EditorActionListener(createBackupFolderAction, 2));
            } else if (Intrinsics.areEqual(fieldAction, FieldAction.Focus.INSTANCE)) {
                // Replaces any focus-change listener the field already had.
                createBackupFolderAction.binding.inputEditText.setOnFocusChangeListener(new FocusChangeListener(createBackupFolderAction, 2));
            } else if (Intrinsics.areEqual(fieldAction, FieldAction.Validate.INSTANCE)) {
                // Moves focus to the input field without changing its text or error state.
                createBackupFolderAction.binding.inputEditText.requestFocus();
            }
        }
        // Returns Unit in every case, including an empty event or an action that matches no
        // branch.
        return Unit.INSTANCE;
    }
}
