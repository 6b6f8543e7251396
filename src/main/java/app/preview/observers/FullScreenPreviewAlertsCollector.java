/*
 * Coroutine body that handles one screen-alert event for FullScreenPreviewContainer. create puts
 * the emitted SingleUseEvent in item on a new instance, and invokeSuspend consumes it as a
 * FileLoadError. An UnableToLoadFiles alert is shown as a MessageBox built from its title and
 * message resource ids on the activity's fragment manager. Any other alert, or a null from
 * consume, produces nothing.
 */
package app.preview.observers;

import androidx.fragment.app.FragmentActivity;

import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer;
import com.calrizo.core.ui.custom.MessageBox;

import kotlin.Unit;
import app.files.SingleUseEvent;
import app.explorer3.FileLoadError;
import app.functional.Function2;

import kotlin.coroutines.Continuation;

import scopes.ViewModelScopes;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = 
"com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer$observeScreenAlerts$1", 
f = "FullScreenPreviewContainer.kt", 
l = {}, 
m = "invokeSuspend")
public final class FullScreenPreviewAlertsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Event for this run; create assigns it before invokeSuspend reads it.
    public Object item;
    public final FullScreenPreviewContainer container;

    public FullScreenPreviewAlertsCollector(FullScreenPreviewContainer container, Continuation<? super FullScreenPreviewAlertsCollector> completion) {
        super(2, (Continuation)completion);
    
        this.container = container;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FullScreenPreviewAlertsCollector fdac = new FullScreenPreviewAlertsCollector(container, (Continuation)completion);
        // Storing the event on the new instance, not on this one, keeps concurrent emissions
        // apart.
        fdac.item = value;
        return (Continuation<Unit>)(Continuation)fdac;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Combines create and the immediate run; the body never suspends, so its result is
        // returned directly.
        return ((FullScreenPreviewAlertsCollector)(Object)create((SingleUseEvent)p1, (Continuation<?>)p2)).
                    invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure result is rethrown instead of being handled as an alert.
        ViewModelScopes.throwOnFailure($result);
        
        // Once consumed, the event yields null, so the same alert cannot be shown twice through
        // it.
        FileLoadError alert = (FileLoadError)((SingleUseEvent)item).consume();
        
        if (alert != null) {
            FragmentActivity fdc = container;
            
            if (alert instanceof FileLoadError.UnableToLoadFiles) {
                MessageBox mbox = MessageBox.Companion.newInstance(((FileLoadError.UnableToLoadFiles)alert).titleId, ((FileLoadError.UnableToLoadFiles)alert).messageId);
                // The dialog is added under the tag "Message Box".
                mbox.show(fdc.getSupportFragmentManager(), "Message Box");
            }
        }
        
        return Unit.INSTANCE;
    }
}
