/*
 * Coroutine body that reloads the briefcase explorer's view model when it runs, so the list picks
 * up the result; the screen is its only captured state.
 */
package explorer;

import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs when a fragment result reaches the explorer: reloads the explorer's list so the result of
 * the action shows.
 */
public final class ExplorerResultTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BriefcaseExplorerScreen screen;

    public ExplorerResultTask(BriefcaseExplorerScreen screen, Continuation<? super ExplorerResultTask> completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, (Continuation) completion);
        this.screen = screen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start makes a fresh instance for the same screen, so no state is shared between
        // launches.
        return (Continuation<Unit>) (Continuation) new ExplorerResultTask(screen, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ExplorerResultTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure passed in on start, before the reload runs.
        ResultKt.throwOnFailure($result);
        // No suspension point, so the body ends in one step.
        screen.getViewModel().reload();
        return Unit.INSTANCE;
    }
}
