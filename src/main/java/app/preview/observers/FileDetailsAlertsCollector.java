/*
 * Coroutine body that handles one screen-alert event for FileDetailsContainer. create stores the
 * emitted SingleUseEvent in item on a fresh instance, and invokeSuspend consumes it. For an
 * UnableToLoadFiles alert it shows a MessageBox built from the alert's title and message ids on
 * the activity's fragment manager. Other alert kinds and a null result from consume do nothing.
 */
package app.preview.observers;

import androidx.fragment.app.FragmentActivity;

import com.calrizo.briefcase.ui.activity.FileDetailsContainer;
import com.calrizo.core.ui.custom.MessageBox;

import core.Unit;
import app.files.SingleUseEvent;
import app.explorer3.FileLoadError;
import app.functional.Function2;

import coroutines.Continuation;

import scopes.ViewModelScopes;

import suspend.DebugMetadata;
import suspend.SuspendLambda;

@DebugMetadata(c = 
"com.calrizo.briefcase.ui.activity.FileDetailsContainer$observeScreenAlerts$1", 
f = "FileDetailsContainer.kt", 
l = {}, 
m = "invokeSuspend")
public final class FileDetailsAlertsCollector extends SuspendLambda implements Function2 {
    // Holds the event for one run; create sets it before invokeSuspend reads it.
    public Object item;
    public final FileDetailsContainer container;

    public FileDetailsAlertsCollector(FileDetailsContainer container, Continuation<? super FileDetailsAlertsCollector> completion) {
        super(2, (Continuation)completion);
        
        this.container = container;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FileDetailsAlertsCollector fdac = new FileDetailsAlertsCollector(container, (Continuation)completion);
        // Each emission gets its own instance carrying its own event, so runs never share item.
        fdac.item = value;
        return (Continuation<Unit>)(Continuation)fdac;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once with Unit as the resume value; the body has no suspension point,
        // so it finishes within this call.
        return ((FileDetailsAlertsCollector)(Object)create((SingleUseEvent)p1, (Continuation<?>)p2)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ViewModelScopes.throwOnFailure($result);
        
        // A null from consume means there is nothing to show.
        FileLoadError alert = (FileLoadError)((SingleUseEvent)item).consume();
        
        if (alert != null) {
            FragmentActivity fdc = container;
            
            if (alert instanceof FileLoadError.UnableToLoadFiles) {
                MessageBox mbox = MessageBox.Companion.newInstance(((FileLoadError.UnableToLoadFiles)alert).titleId, ((FileLoadError.UnableToLoadFiles)alert).messageId);
                // "Message Box" is the fragment tag the dialog is added under.
                mbox.show(fdc.getSupportFragmentManager(), "Message Box");
            }
        }
        
        return Unit.INSTANCE;
    }
}
