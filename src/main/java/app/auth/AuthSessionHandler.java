/*
 * Declares two operations: getting a token wrapped in a Result, and a handle step that receives an
 * authentication repository.
 */
package app.auth;

import com.calrizo.authentication.domain.entity.TokenEntity;

import app.result.Result;
import app.auth.usecase.AuthenticationRepository;

public interface AuthSessionHandler {
    Result<TokenEntity> getToken();

    void handle(AuthenticationRepository authenticationRepository);
}
