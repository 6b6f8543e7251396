/*
 * Coroutine state object for the suspending authenticateAndGetAccount call: it keeps the resume
 * result, the state label and the locals account, username and password across suspension points.
 * On resume, invokeSuspend stores the result, sets the sign bit of label, and re-enters the use
 * case method with null arguments and itself as continuation, which resumes from the saved state.
 */
package app.auth.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calrizo.authentication.domain.usecase.AuthenticationUsecase", f = "AuthenticationUsecase.kt", l = {53, 67}, m = "authenticateAndGetAccount")
public final class AuthenticateContinuation extends ContinuationImpl {
    public final AuthenticationUsecaseImpl useCase;
    public int label;
    public Object result;
    public Object account;
    public String username;
    public String password;

    public AuthenticateContinuation(AuthenticationUsecaseImpl useCase, Continuation<? super AuthenticateContinuation> completion) {
        super((Continuation) completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.authenticateAndGetAccount(null, null, null, null, null, null, null, this);
    }
}
