/*
 * Logs a user in and loads their account through AccountApi, passing each outcome back as a Result
 * and turning any non-success into its errorInfo. Both login paths, loginWithAccount from stored
 * device tokens and authenticateAndGetAccount from credentials, first obtain a TokenEntity and
 * then pass its session token to fetchAccount. fetchAccount loads the account settings, publishes
 * the account to accountEssentials, adds white-label features and a briefcase root id, and
 * requires a reset-code request to succeed. It then notifies AppInitializationService and stamps
 * the authentication time. authenticateAsync runs loginWithAccount on the IO dispatcher and
 * exposes it as a CompletableFuture.
 */
package app.auth.usecase

import android.util.Base64

import app.account.AccountApi

import app.result.Result

import account.sync.AccountEssentials

import auth2.OtpType
import auth2.IntentRouting.parseOtpType

import com.calrizo.authentication.data.dto.DeviceInfoDTO
import com.calrizo.authentication.data.dto.TokenRequestDTO
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import com.calrizo.authentication.domain.entity.WhiteLabelFeatureEntity
import com.calrizo.authentication.exception.TwoFAVerificationFailedException
import com.calrizo.authentication.utils.AccountStatus
import com.calrizo.authentication.utils.AccountType
import com.openaccess.R

import app.startup.AppInitializationService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.concurrent.CompletableFuture

/**
 * Keeps no mutable state of its own. The only shared state it writes is accountEssentials.account,
 * which fetchAccount sets before the account's enrichment finishes.
 */
class AuthenticationUsecaseImpl(
    private val appInitializationService: AppInitializationService,
    private val repository: AccountApi,
    private val accountEssentials: AccountEssentials
) : AuthenticationRepository {

    override suspend fun getLoggedInAccount() {
        repository.logout()
    }

    override suspend fun getAccountByEmail(email: String?, password: String, deviceId: String) {
        repository.changePassword(
            email = email, devicesession = password, devicetoken = deviceId
        )
    }

    /**
     * Needs both device tokens; if either is null it returns SESSION_NOT_AUTHENTICATED at once.
     * The access token is tried first, and only an error whose reason has ordinal 9 falls back to
     * the refresh token. A Loading state from either step is returned as a fresh Loading.
     */
    override suspend fun loginWithAccount(
        baseUrl: String?,
        device: String?,
        apiKey: String?,
        accessTokenDevice: String?,
        refreshTokenDevice: String?,
        applicationId: String?
    ): Result<UserAccountWithTokensEntity> {
        if (accessTokenDevice == null || refreshTokenDevice == null) {
            return Result.ErrorInfo(R.string.authentication_failed, 0, 0, Result.ErrorReason.SESSION_NOT_AUTHENTICATED, null) as Result<UserAccountWithTokensEntity>
        }

        val userAccountWithTokens = UserAccountWithTokensEntity()

        // try to authenticate using available access and refresh tokens
        val result = obtainSessionTokenUsingAuthToken(apiKey, accessTokenDevice)
        if (result is Result.Success) {
            // Replaces refreshToken with the device's one so the tokens carry both. If data is
            // null, nothing is copied and tokens stays null.
            result.data?.refreshToken = refreshTokenDevice
            userAccountWithTokens.tokens = result.data
        } else if (result is Result.ErrorInfo) {
            // Only this single reason triggers a refresh. Any other error reason goes back to the
            // caller unchanged.
            if (result.reason.ordinal == 9) {
                // for this reason, obtain a new token using the refresh token
                val tokenResult = obtainToken(refreshTokenDevice, apiKey, device)
                if (tokenResult is Result.Success) {
                    userAccountWithTokens.tokens = tokenResult.data
                } else if (tokenResult is Result.ErrorInfo) {
                    // Every refresh failure is reported as REFRESH_TOKEN_EXPIRED_OR_INVALID, and
                    // the underlying error is dropped.
                    return Result.ErrorInfo(R.string.authentication_failed, 0, 0, Result.ErrorReason.REFRESH_TOKEN_EXPIRED_OR_INVALID, null) as Result<UserAccountWithTokensEntity>
                } else if (tokenResult is Result.Loading) {
                    return Result.Loading()
                }
            } else {
                return result.errorInfo as Result<UserAccountWithTokensEntity>
            }
        } else if (result is Result.Loading) {
            return Result.Loading()
        }

        // fetch the account
        val accountResult = fetchAccount(
            applicationId,
            baseUrl,
            userAccountWithTokens.tokens?.sessionToken
        )
        if (accountResult is Result.Success) {
            userAccountWithTokens.userAccount = accountResult.data
        } else {
            return accountResult.errorInfo as Result<UserAccountWithTokensEntity>
        }

        return Result.Success(userAccountWithTokens)
    }

    /**
     * Requires non-null baseUrl and sessionToken. On success the id becomes the account's
     * briefcaseRootId. A null account is tolerated, and the id is still returned.
     */
    suspend fun addBriefcaseIdOnAccount(
        baseUrl: String?, sessionToken: String?, account: AccountEntity?
    ): Result<String?> {
        val result = repository.requestSessionId(baseUrl!!, sessionToken!!)
        return if (result is Result.Success) {
            account?.briefcaseRootId = result.data
            result as Result<String?>
        } else {
            result.errorInfo as Result<String?>
        }
    }

    /**
     * The checks run in a fixed order: feature fetch, login permission, invalid account type,
     * sharing account type, suspended status, then the optional reseller strings. The first
     * failing check decides the error.
     */
    suspend fun addWhiteLabelFeaturesOnAccount(
        baseUrl: String?, sessionToken: String?, account: AccountEntity
    ): Result<WhiteLabelFeatureEntity?> {
        val result = repository.getWhiteLabelFeature(baseUrl!!, account.brandId, sessionToken!!)
        if (result !is Result.Success) {
            return result.errorInfo as Result<WhiteLabelFeatureEntity?>
        }

        val whiteLabelFeatureEntity = WhiteLabelFeatureEntity().apply {
            this.fromDTO(result.data)
        }

        if (!whiteLabelFeatureEntity.isLoginPermitted) {
            // These rejections put a string-array resource in the third slot and zero the first
            // two, unlike the title and body pair used for suspension.
            return Result.ErrorInfo(0, 0, R.array.loginFailed_notPermitted, Result.ErrorReason.LOGIN_NOT_PERMITTED, null) as Result<WhiteLabelFeatureEntity?>
        }

        if (AccountType.INVALID == account.accountType) {
            return Result.ErrorInfo(0, 0, R.array.loginFailed_invalidAccount, Result.ErrorReason.ACCOUNT_INVALID, null) as Result<WhiteLabelFeatureEntity?>
        }

        if (AccountType.SHARING == account.accountType) {
            return Result.ErrorInfo(0, 0, R.array.loginFailed_sharingAccount, Result.ErrorReason.ACCOUNT_SHARING, null) as Result<WhiteLabelFeatureEntity?>
        }

        // A suspended account always ends in ACCOUNT_SUSPENDED unless the billing lookup itself
        // fails. The lookup only feeds hasBillingDetails, so that hasAccessToBillingDetails can
        // choose SuspendedDialogBody over SuspendedDialogResellerBody.
        if (AccountStatus.SUSPENDED == account.accountStatus) {
            val resultBillingDetails = repository.isFeatureEnabled(
                baseUrl!!,
                account.accountId,
                sessionToken!!
            )
            if (resultBillingDetails is Result.Success) {
                account.hasBillingDetails(resultBillingDetails.data)
            } else {
                return resultBillingDetails.errorInfo as Result<WhiteLabelFeatureEntity?>
            }

            return Result.ErrorInfo(R.string.SuspendedNotificationTitle, if (account.hasAccessToBillingDetails()) R.string.SuspendedDialogBody else R.string.SuspendedDialogResellerBody, 0, Result.ErrorReason.ACCOUNT_SUSPENDED, null) as Result<WhiteLabelFeatureEntity?>
        }

        // handle reseller white label
        if (whiteLabelFeatureEntity.isResellerWhiteLabelEnabled) {
            // On success the reseller strings replace account.brandStrings. On failure the whole
            // call fails with that error.
            val featureDTOResult =
                resellerWhiteLabelStrings(baseUrl, account.brandId, sessionToken)
            if (featureDTOResult is Result.Success) {
                account.brandStrings = featureDTOResult.data as Map<String, String>?
            } else {
                return featureDTOResult.errorInfo as Result<WhiteLabelFeatureEntity?>
            }
        }
        // Set only once every check has passed, so a rejected account keeps whatever
        // whiteLabelFeatures it had before.
        account.whiteLabelFeatures = whiteLabelFeatureEntity
        return Result.Success(whiteLabelFeatureEntity)
    }

    suspend fun authenticate(
        deviceInfoDTO: DeviceInfoDTO,
        application: String,
        secret: String,
        baseUrl: String?,
        fingerPrint: String?
    ): Result<TokenEntity?> {
        // For example, application "a" and secret "b" give token "a:b". Its UTF-8 bytes encode to
        // "YTpi" with NO_WRAP (no line breaks), so the header becomes "LDBasic YTpi".
        val token = "$application:$secret"
        val authorization = "LDBasic " + Base64.encodeToString(
            token.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP
        )

        // request token from the server
        val request = TokenRequestDTO(deviceInfoDTO)
        val result = repository.requestToken(request, authorization, baseUrl!!, fingerPrint!!)
        if (result !is Result.Success) {
            // On a failed two-factor check, the cause is treated as a
            // TwoFAVerificationFailedException. It is flagged to show the challenge screen only
            // when its supported modes parse to an OtpType other than NONE. The error itself is
            // still returned.
            if (result is Result.ErrorInfo && Result.ErrorReason.VERIFICATION_FAILED_2FA == result.errorInfo.reason) {
                val cause = result.errorInfo.cause
                if (cause != null) {
                    val twoFAVerificationFailedException = cause as TwoFAVerificationFailedException
                    twoFAVerificationFailedException.showChallengeScreen =
                        (OtpType.NONE
                                != parseOtpType(twoFAVerificationFailedException.supported2faModes))
                }
            }
            return result.errorInfo as Result<TokenEntity?>
        }
        val tokenResponseDTO = result.data
        // authenticateSession turns the returned token into a session and keeps the returned
        // refresh token on the result.
        return authenticateSession(
            baseUrl,
            tokenResponseDTO?.token,
            tokenResponseDTO?.refreshToken
        )
    }

    override suspend fun saveAccount(account: AccountEntity): Result<Void?> {
        return repository.updateAccount(account.toDTO())
    }

    /**
     * Runs the same two stages as loginWithAccount, but the tokens come from credentials through
     * authenticate. No refresh fallback is tried, and a Loading result counts as failure, so its
     * errorInfo is returned.
     */
    override suspend fun authenticateAndGetAccount(
        applicationId: String?,
        baseUrl: String?,
        deviceInfo: DeviceInfoDTO,
        username: String,
        password: String,
        apiKey: String?,
        fingerPrint: String?
    ): Result<UserAccountWithTokensEntity?> {
        // authenticate the session
        val tokenResult =
            authenticate(deviceInfo, username, password, apiKey, fingerPrint)
        if (tokenResult !is Result.Success) {
            return tokenResult.errorInfo as Result<UserAccountWithTokensEntity?>
        }

        val userAccount = UserAccountWithTokensEntity().apply {
            tokens = tokenResult.data
        }

        // get the account
        val accountResult = fetchAccount(
            applicationId,
            baseUrl,
            tokenResult.data?.sessionToken
        )
        if (accountResult !is Result.Success) {
            return accountResult.errorInfo as Result<UserAccountWithTokensEntity?>
        }

        userAccount.userAccount = accountResult.data
        return Result.Success(userAccount)
    }

    override suspend fun fetchAccount(
        applicationId: String?,
        baseUrl: String?,
        sessionToken: String?,
        accountId: Int,
        getAccountWarningSeverity: Boolean
    ): Result<AccountEntity> {
        // Requires non-null baseUrl and sessionToken, and later a non-null applicationId for the
        // reset-code step. getAccountWarningSeverity is passed straight to the settings request.
        val accountResult = repository.updateAccountSettings(
            baseUrl = baseUrl!!,
            sessionToken = sessionToken!!,
            getAccountWarningSeverity = getAccountWarningSeverity
        )
        if (accountResult !is Result.Success) {
            return accountResult.errorInfo as Result<AccountEntity>
        }

        // A success that carries null data is still returned as an error through errorInfo.
        val account = accountResult.data ?: return accountResult.errorInfo as Result<AccountEntity>
        // Published before enrichment. If a later step fails, accountEssentials still holds this
        // partly enriched account.
        accountEssentials.account = account

        // add white label features on the account
        val resultWhiteLabelFeatures = addWhiteLabelFeaturesOnAccount(
            baseUrl, sessionToken, account
        )
        if (resultWhiteLabelFeatures !is Result.Success) {
            return resultWhiteLabelFeatures.errorInfo as Result<AccountEntity>
        }

        // get the briefcase session ID
        val briefcaseResult = addBriefcaseIdOnAccount(
            baseUrl, sessionToken, account
        )
        if (briefcaseResult !is Result.Success) {
            return briefcaseResult.errorInfo as Result<AccountEntity>
        }

        // Must succeed before the account counts as fetched. A failure aborts with its errorInfo,
        // so onAccountFetched is not called.
        val result = repository.getResetCode(
            baseUrl = baseUrl!!, sessionToken = sessionToken!!, applicationId = applicationId!!
        )
        if (result !is Result.Success) {
            return result.errorInfo as Result<AccountEntity>
        }

        // Reached only after the settings, white-label, briefcase and reset-code steps have all
        // succeeded.
        appInitializationService.onAccountFetched()

        // update last authenticated time
        account.lastAuthenticatedTime = java.lang.System.currentTimeMillis()

        return Result.Success(account)
    }

    override suspend fun obtainToken(
        refreshToken: String?,
        apiKey: String?,
        device: String?
    ): Result<TokenEntity?> {
        // apiKey and device must be non-null, while refreshToken may be null and is passed on as
        // is. The exchanged credentials then go through authenticateSession, which attaches the
        // new refresh token.
        val result = repository.exchangeCredentials(refreshToken, apiKey!!, device!!)
        return when (result) {
            is Result.Success -> {
                authenticateSession(
                    apiKey, result.data?.token, result.data?.refreshToken
                )
            }

            else -> {
                result.errorInfo as Result<TokenEntity?>
            }
        }
    }

    suspend fun obtainSessionTokenUsingAuthToken(
        baseUrl: String?, authToken: String?
    ): Result<TokenEntity?> {
        // Writes the same authToken back onto the returned TokenEntity, so callers hold it
        // alongside the session token. A success with null data stays a success with null.
        val oTokenResult = repository.getStoredToken(baseUrl!!, authToken!!)
        return if (oTokenResult is Result.Success) {
            oTokenResult.data?.authToken = authToken
            Result.Success(oTokenResult.data)
        } else {
            oTokenResult.errorInfo as Result<TokenEntity?>
        }
    }

    override suspend fun fetchSessionKey(
        baseUrl: String?, sessionToken: String?, accountId: Int
    ): Result<String?> {
        // Passes the repository result through unchanged and only narrows its type.
        return repository.getDeviceToken(baseUrl!!, sessionToken!!, accountId) as Result<String?>
    }

    private suspend fun authenticateSession(
        baseUrl: String?, authToken: String?, refreshToken: String?
    ): Result<TokenEntity?> {
        // Only a success receives the refresh token. Errors and Loading pass through untouched.
        val oTokenResult = obtainSessionTokenUsingAuthToken(baseUrl, authToken)
        if (oTokenResult is Result.Success) {
            oTokenResult.data?.refreshToken = refreshToken
        }
        return oTokenResult
    }

    /**
     * Gets the reseller brand strings.
     *
     * @return reseller brand strings as map
     */
    suspend fun resellerWhiteLabelStrings(
        baseUrl: String?, brandId: Int, sessionToken: String?
    ): Result<Map<String?, String?>?> {
        val result = repository.getResellerBrands(baseUrl!!, brandId, sessionToken!!)
        if (result is Result.Success) {
            // If keys repeat, the last value wins. A null list gives an empty map, which is still
            // a success.
            val strings: MutableMap<String?, String?> = HashMap()
            for (resellerBrand in result.data ?: emptyList()) {
                strings[resellerBrand.key] = resellerBrand.value
            }
            return Result.Success(strings)
        }
        return result.errorInfo as Result<Map<String?, String?>?>
    }

    override suspend fun getAccountById(
        accountId: Int
    ): Result<AccountEntity> {
        // Filled from the DTO only when the lookup succeeds with data; otherwise it is discarded.
        val account = AccountEntity()

        val result = repository.getAccountById(accountId)
        if (result is Result.Success) {
            // No stored account under this id is an error, as a failed lookup is.
            account.fromDTO(result.data ?: return Result.ErrorInfo(0, R.string.unknown_error, 0, Result.ErrorReason.UNKNOWN, null) as Result<AccountEntity>)
            return Result.Success(account)
        }
        return result.errorInfo as Result<AccountEntity>
    }

    override fun authenticateAsync(
        domain: String,
        device: String?,
        apiKey: String,
        accessTokenDevice: String?,
        refreshTokenDevice: String?,
        applicationId: String?
    ): CompletableFuture<*> {
        // Each call creates a new scope with no parent, so the coroutine does not end with any
        // caller's lifecycle. The future completes with the Result from loginWithAccount, and
        // cancelling the future cancels the coroutine.
        return CoroutineScope(Dispatchers.IO).future {
            loginWithAccount(
                domain,
                device,
                apiKey,
                accessTokenDevice,
                refreshTokenDevice,
                applicationId
            )
        }
    }
}
