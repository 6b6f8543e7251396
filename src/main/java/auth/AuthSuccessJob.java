/*
 * A one-step suspendable block: invoke builds a fresh instance through create and runs
 * invokeSuspend straight away. Nothing in it suspends, so the whole job ends within that single
 * call.
 */
package auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import login.LoginResult;

/**
 * Runs after the credentials were accepted: finishes the sign-in by publishing
 * {@link LoginResult.Completed} on the view model's result.
 */
public final class AuthSuccessJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AuthViewModel viewModel;
    public final LoginResult result;

    public AuthSuccessJob(AuthViewModel viewModel, LoginResult result, Continuation<? super AuthSuccessJob> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.result = result;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per start keeps the captured view model and result while giving each run
        // its own state.
        return (Continuation<Unit>) (Continuation) new AuthSuccessJob(viewModel, result, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((AuthSuccessJob) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the block was resumed with a failure, before the login state is touched.
        ResultKt.throwOnFailure($result);
        // LiveData.setValue must run on the main thread and delivers the value to active observers
        // at once, including AuthViewModel's own forever observer.
        viewModel.getLoginResult().setValue(LoginResult.Completed.INSTANCE);
        return Unit.INSTANCE;
    }
}
