/*
 * Loads the current account from the web service for a caller that holds a session id, as one step
 * in the NetworkBoundResource flow. shouldFetch returns requiresSession. callApi sends the session
 * as a cookie, with the domain, to getAccount. convertResponse passes the raw Response to the
 * repository's toResult, and transformLocal maps the returned DTO through the repository's
 * accountMapper. Nothing is kept locally: loadFromDb yields null and saveCallResult stores
 * nothing.
 */
package app.account;

import com.calrizo.authentication.data.dto.AccountResponseDTO;

import auth.WebServiceApi;
import app.result.NetworkBoundResource;
import app.result.Result;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Arrays;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRequest extends NetworkBoundResource {

    public final String sessionId;
    public final boolean requiresSession;
    public final String domain;

    public final AuthenticationRepository accountApi;

    public SessionRequest(AuthenticationRepository iAccountApi, boolean requiresSession, String sessionId, String domain) {
        this.accountApi = iAccountApi;
        this.sessionId = sessionId;
        this.requiresSession = requiresSession;
        this.domain = domain;
    }

    @Override
    public final boolean shouldFetch() {
        return this.requiresSession;
    }

    @Override
    public final Object loadFromDb(Continuation continuation) {
        return null;
    }

    @Override
    public final Object callApi(Continuation continuation) {
        WebServiceApi webServiceApi = this.accountApi.authenticationApi;
        // Session cookie sent with the account request
        String cookie = String.format("%s=%s", Arrays.copyOf(new Object[]{"ASP.NET_SessionId", this.sessionId}, 2));
        // For a session id of abc the value is ASP.NET_SessionId=abc; a null id is formatted as
        // the text null.
        Intrinsics.checkNotNullExpressionValue(cookie, "format(format, *args)");
        return webServiceApi.getAccount(cookie, this.domain, continuation);
    }

    @Override
    public final Result convertResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return this.accountApi.toResult(response);
    }

    @Override
    public final Object saveCallResult(Object body, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object transformLocal(Object body) {
        // The cast requires the body to be an AccountResponseDTO; any other type throws
        // ClassCastException.
        AccountResponseDTO accountResponseDTO = (AccountResponseDTO) body;
        return this.accountApi.accountMapper.convert(accountResponseDTO);
    }
}
