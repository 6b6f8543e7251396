package app.auth.usecase;

import com.calrizo.authentication.data.dto.DeviceInfoDTO;
import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.authentication.domain.entity.TokenEntity;
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity;

import app.result.Result;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CompletableFuture;

/**
 * Suspend-style methods take a Continuation last and return either a result or a suspension
 * marker.
 */
public interface AuthenticationRepository {

    Object fetchSessionKey(String token, String siteId, int sessionKey, Continuation<? super Result<String>> continuation);

    Object authenticateAndGetAccount(String token, String siteId, DeviceInfoDTO deviceId, String localTimestamp, String deviceType, String deviceModel, String deviceMetadata, Continuation continuation);

    Object obtainToken(String token, String localId, String localName, Continuation<? super Result<TokenEntity>> continuation);

    /**
     * Returns a future instead of suspending, so callers outside coroutines can use it.
     */
    CompletableFuture authenticateAsync(String modelCode, String hardwareModel, String manufacturerCode, String frameworkVer, String manufacturerModel, String systemVer);

    Object getAccountByEmail(String username, String password, String context, Continuation<? super Unit> continuation);

    Object loginWithAccount(String username, String password, String token, String locale, String username2, String password2, Continuation<? super Result<UserAccountWithTokensEntity>> continuation);

    Object getLoggedInAccount(Continuation<? super Unit> continuation);

    Object saveAccount(AccountEntity account, Continuation<? super Result<Void>> continuation);

    Object getAccountById(int id, Continuation<? super Result<AccountEntity>> continuation);

    /**
     * Holder for the default-argument entry point.
     */
    final class AuthenticationDefaults {
        // Always passes -1 and true in place of the given int and boolean.
        public static Object authenticateWithDefaults(AuthenticationRepository repository, String token, String username, String password, int origin, boolean deviceModel, Continuation continuation, int mask, Object handler) {
            // Casts to AuthenticationUsecaseImpl, so any other repository implementation throws
            // ClassCastException; mask and handler are ignored.
            return ((AuthenticationUsecaseImpl) repository).fetchAccount(token, username, password, -1, true, continuation);
        }
    }
}
