/*
 * Applies one consumed ErrorEffect event to the create-backup-folder dialog. Hide clears the input
 * layout's error and makes the positive button usable again. ShowError puts the effect's message
 * on the layout and disables and dims that button. As in the input-box observer, create stores the
 * emitted event in value on a new instance and invoke runs it at once. Nothing changes when the
 * event is empty or when u is not an AlertDialog.
 */
package app.backupfolder;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.calrizo.backup.ui.custom.CreateBackupFolderAction;

import app.files.SingleUseEvent;
import app.functional.Function2;
import core.Unit;
import coroutines.Continuation;
import extensions.ViewModelScopes;
import suspension.DebugMetadata;
import suspension.SuspendLambda;
import ui.state.ErrorEffect;

@DebugMetadata(c = "com.calrizo.backup.ui.custom.CreateBackupFolderAction$observeTextChange$1", f = "CreateBackupFolderAction.kt", l = {}, m = "invokeSuspend")
public final class TextChangeObserver extends SuspendLambda implements Function2 {
    // Holds the event passed to create, which must be a SingleUseEvent for the cast in
    // invokeSuspend to succeed.
    public Object value;
    public final CreateBackupFolderAction action;

    public TextChangeObserver(CreateBackupFolderAction createBackupFolderAction, Continuation<? super TextChangeObserver> continuation) {
        super(2, (Continuation) continuation);
        action = createBackupFolderAction;
    }

    @Override
    public final Continuation<Unit> create(Object e, Continuation<?> continuation) {
        TextChangeObserver textChangeObserver = new TextChangeObserver(action, (Continuation) continuation);
        textChangeObserver.value = e;
        return (Continuation<Unit>) (Continuation) textChangeObserver;
    }

    @Override
    public final Object invoke(Object e, Object obj) {
        return ((TextChangeObserver) (Object) create(e, (Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        // An empty payload skips both branches and returns Unit.
        ErrorEffect errorEffect = (ErrorEffect) ((SingleUseEvent) value).consume();
        if (errorEffect != null) {
            CreateBackupFolderAction createBackupFolderAction = action;
            if (errorEffect instanceof ErrorEffect.Hide) {
                int i = CreateBackupFolderAction.DEFAULT_ID;
                Dialog dialog = createBackupFolderAction.u;
                AlertDialog alertDialog;
                // Only an AlertDialog exposes its buttons here. Any other dialog type, or null,
                // leaves the UI unchanged.
                if (dialog instanceof AlertDialog) {
                    alertDialog = (AlertDialog) dialog;
                } else {
                    alertDialog = null;
                }
                if (alertDialog != null) {
                    TextInputLayout textInputLayout = createBackupFolderAction.binding.backupFolderInputLayout;
                    // -1 is the positive button
                    View button = alertDialog.getButton(-1);
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(true);
                    // Makes the button usable and fully opaque again, undoing the disabled state
                    // and 0.3 alpha set by the ShowError branch.
                    button.setEnabled(true);
                    button.setAlpha(1.0F);
                }
            } else if (errorEffect instanceof ErrorEffect.ShowError) {
                int i = CreateBackupFolderAction.DEFAULT_ID;
                Dialog dialog = createBackupFolderAction.u;
                AlertDialog alertDialog;
                if (dialog instanceof AlertDialog) {
                    alertDialog = (AlertDialog) dialog;
                } else {
                    alertDialog = null;
                }
                if (alertDialog != null) {
                    TextInputLayout textInputLayout = createBackupFolderAction.binding.backupFolderInputLayout;
                    View button = alertDialog.getButton(-1);
                    // The effect's message replaces any earlier error text, and error display
                    // stays enabled so the message is shown.
                    textInputLayout.setError(((ErrorEffect.ShowError) errorEffect).message);
                    textInputLayout.setErrorEnabled(true);
                    // The button is both disabled and faded to 30% opacity, so the name cannot be
                    // confirmed while the error is shown.
                    button.setEnabled(false);
                    button.setAlpha(0.3F);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
