/*
 * Coroutine body that handles one error event for FullScreenPreviewContainer. create puts the
 * emitted SingleUseEvent in item, and invokeSuspend consumes it as an ErrorEffect. The effect is
 * then passed to the ErrorAlertDisplayer that the container's mdService supplies. ShowLegacyError
 * shows the generic unknown-error alert, and only when a fragment manager exists. ShowError hands
 * its error to showError. A null effect and other effect types are ignored.
 */
package app.preview.observers;

import androidx.fragment.app.FragmentManager;

import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer;

import app.alerts2.ErrorAlertDisplayer;
import app.files.SingleUseEvent;
import app.result.Result;
import app.ui.state.ErrorEffect;

import java.util.Objects;

import kotlin.Unit;
import app.functional.Function2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import scopes.ViewModelScopes;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer$observeErrors$1", f = 
"FullScreenPreviewContainer.kt", 
l = {}, 
m = "invokeSuspend")
public final class FullScreenPreviewErrorsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   
    // Event for one run, set by create.
    public Object item;
    
    public final FullScreenPreviewContainer container;

    public FullScreenPreviewErrorsCollector(FullScreenPreviewContainer container, 
    Continuation<? super FullScreenPreviewErrorsCollector> completion) {
        super(2, (Continuation) completion);
        
        this.container = container;
    }
    
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FullScreenPreviewErrorsCollector fdec = new FullScreenPreviewErrorsCollector(
                container, (Continuation) completion);
        // Each emission runs on a new instance holding its own event.
        fdec.item = value;
        return (Continuation<Unit>)(Continuation)fdec;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds and runs the body in one step; with no suspension points it completes here.
        return ((FullScreenPreviewErrorsCollector)(Object)create(
            (SingleUseEvent)p1, (Continuation<?>)p2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure result before consuming the event.
        ViewModelScopes.throwOnFailure($result);
        
        // A null from consume means there is no effect left to handle.
        ErrorEffect effect = (ErrorEffect)((SingleUseEvent)item).consume();
        
        if (effect != null) {
            FullScreenPreviewContainer fdc = container; 
            
            if (effect instanceof ErrorEffect.ShowLegacyError) {
                // The displayer comes from the container's lazily resolved mdService.
                ErrorAlertDisplayer legacyError = (ErrorAlertDisplayer)fdc.mdService.getValue();
                
                FragmentManager fmt = fdc.getSupportFragmentManager();
                
                Result.ErrorInfo errorInfo = ((ErrorEffect.ShowLegacyError)effect).legacyError;
                Objects.requireNonNull(legacyError);
                // The legacy error info must be non-null or this throws. Only its presence is
                // checked: the alert shown is the generic unknown-error one.
                Intrinsics.checkNotNullParameter(errorInfo, "error");
                
                // With no fragment manager, the legacy error is not shown.
                if (fmt != null) {
                    legacyError.showUnknownError(fmt);
                }
            } else if (effect instanceof ErrorEffect.ShowError) {
                ((ErrorAlertDisplayer)fdc.mdService.getValue()).showError(fdc.getSupportFragmentManager(), ((ErrorEffect.ShowError)effect).error);
            }
        }
        
        return Unit.INSTANCE;
    }
}
