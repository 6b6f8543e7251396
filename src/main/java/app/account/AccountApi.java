package app.account;

import com.calrizo.authentication.data.dto.AccountWithWhitelabelFeatures;
import com.calrizo.authentication.data.dto.ResellerBrandStringDTO;
import com.calrizo.authentication.data.dto.TokenRequestDTO;
import com.calrizo.authentication.data.dto.TokenResponseDTO;
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO;
import com.calrizo.authentication.domain.entity.TokenEntity;

import app.result.Result;

import lang.Unit;

import coroutines.Continuation;

import java.util.List;

/**
 * Account and authentication operations; most are suspending calls that take a Continuation and
 * report their outcome through a Result.
 */
public interface AccountApi {

    /**
     * Completes with Unit rather than a Result, so failures are not reported through a Result
     * value.
     */
    Object changePassword(String sessionId, String currentPassword, String newPassword, Continuation<? super Unit> continuation);

    Object getAccountById(int accountId, Continuation<? super Result<AccountWithWhitelabelFeatures>> continuation);

    Object getDeviceToken(String username, String password, int deviceId, Continuation<? super Result<String>> continuation);

    Object getResellerBrands(String sessionId, int resellerId, String language, Continuation<? super Result<? extends List<ResellerBrandStringDTO>>> continuation);

    Object getResetCode(String username, String email, String domain, Continuation<? super Result<String>> continuation);

    Object getStoredToken(String username, String domain, Continuation<? super Result<TokenEntity>> continuation);

    Object getWhiteLabelFeature(String sessionId, int resellerId, String featureName, Continuation<? super Result<WhiteLabelFeatureDTO>> continuation);

    Object isFeatureEnabled(String sessionId, int resellerId, String featureName, Continuation<? super Result<Boolean>> continuation);

    /**
     * Completes with Unit rather than a Result.
     */
    Object logout(Continuation<? super Unit> continuation);

    /**
     * The only member here that returns a Result directly instead of suspending, so it runs on the
     * caller's thread.
     */
    Result<TokenResponseDTO> exchangeCredentials(String username, String password, String newPassword);

    /**
     * Exchanges a username and password for a session id, which the session-based calls in this
     * interface take as their first argument.
     */
    Object requestSessionId(String username, String password, Continuation<? super Result<String>> continuation);

    Object requestToken(TokenRequestDTO tokenRequestDTO, String authorization, String username, String domain, Continuation<? super Result<TokenResponseDTO>> continuation);

    Object updateAccount(AccountWithWhitelabelFeatures account, Continuation<? super Result<Void>> continuation);

    /**
     * Takes a raw Continuation, so the result type is not fixed by this signature.
     */
    Object updateAccountSettings(String sessionId, String domain, boolean enabled, Continuation continuation);
}
