/*
 * Coroutine body that receives single-use UiMessage events for a DialogHost and shows only error
 * messages, through the host's lazily created ErrorAlertDisplayer. create stores each emitted
 * value on a fresh instance, and invoke runs it at once.
 */
package app.ui.dialog;

import app.alerts2.ErrorAlertDisplayer;
import app.files.SingleUseEvent;

import fileexplorer.BaseView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import util.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.briefcase.ui.custom.SlideshowTilesDialog$observeUserAlerts$1", f = "SlideshowTilesDialog.kt", l = {}, m = "invokeSuspend")
public final class SlideshowAlertObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DialogHost dialog;

    public SlideshowAlertObserver(DialogHost dialog, Continuation<? super SlideshowAlertObserver> continuation) {
        // Arity 2 matches invoke's value and continuation arguments.
        super(2, (Continuation) continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SlideshowAlertObserver observer = new SlideshowAlertObserver(dialog, (Continuation) completion);
        observer.result = value;
        return (Continuation<Unit>) (Continuation) observer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SlideshowAlertObserver) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewModelScopes.throwOnFailure($result);
        // A consumed or empty event yields null, and nothing is shown.
        BaseView.UiMessage alert = ((SingleUseEvent<BaseView.UiMessage>) result).consume();
        if (alert != null) {
            DialogHost dialog = this.dialog;
            // Other UiMessage types are ignored; the error is shown for the host fragment itself.
            if (alert instanceof BaseView.UiMessage.ErrorMessage) {
                ((ErrorAlertDisplayer) dialog.errorAlertDisplayer.getValue()).showErrorForFragment(dialog, ((BaseView.UiMessage.ErrorMessage) alert).error);
            }
        }
        return Unit.INSTANCE;
    }
}
