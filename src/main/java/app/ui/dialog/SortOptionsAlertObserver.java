/*
 * Coroutine body that receives single-use SortOptionsState events for a FileSortOptionsSheet and
 * shows a toast with the message of a NoSortOptionsState. Other states and already-consumed events
 * are ignored. create stores each emitted value on a fresh instance, and invoke runs it at once.
 */
package app.ui.dialog;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.explorer3.SortOptionsState;
import app.files.CommonExtensionsKt;
import app.files.SingleUseEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import util.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.briefcase.ui.custom.SortOptionsDialog$observeUserAlerts$1", f = "SortOptionsDialog.kt", l = {}, m = "invokeSuspend")
public final class SortOptionsAlertObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileSortOptionsSheet fragment;

    public SortOptionsAlertObserver(FileSortOptionsSheet fragment, Continuation<? super SortOptionsAlertObserver> continuation) {
        // Arity 2 matches invoke's value and continuation arguments.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SortOptionsAlertObserver observer = new SortOptionsAlertObserver(fragment, (Continuation) completion);
        observer.result = value;
        return (Continuation<Unit>) (Continuation) observer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SortOptionsAlertObserver) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewModelScopes.throwOnFailure($result);
        // A null from consume ends the run with Unit and no toast.
        SortOptionsState alert = ((SingleUseEvent<SortOptionsState>) result).consume();
        if (alert != null) {
            Fragment fragment = this.fragment;
            if (alert instanceof SortOptionsState.NoSortOptionsState) {
                // requireContext throws if the sheet is no longer attached, so the toast needs a
                // live fragment.
                Context context = fragment.requireContext();
                CommonExtensionsKt.showToast(context, ((SortOptionsState.NoSortOptionsState) alert).message, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
