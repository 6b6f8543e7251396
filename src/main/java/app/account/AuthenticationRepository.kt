/*
 * Wraps the remote web service and the local account DAO behind the account API, turning each call
 * into a Result so callers never see raw responses or network exceptions. Several network methods
 * follow one pattern: build a session cookie, call the service, classify the response with the
 * shared toResult extension, and turn timeouts and other IO errors into error results that carry a
 * message resource and a reason. Token calls send a one-time-password header, and toResult reads
 * that header back to tell a failed two-factor check from a bad password. Local account data is
 * written, read and cleared through the DAO.
 */
package app.account

import android.annotation.SuppressLint
import app.account.db.AccountDao
import app.convert.BackwardConverter
import app.convert.ForwardConverter
import app.login.ResponseMapper
import app.result.NetworkBoundResource
import app.result.Result
import app.result.Result.ErrorReason
import auth.WebServiceApi
import com.calrizo.authentication.data.dto.AccountResponseDTO
import com.calrizo.authentication.data.dto.AccountWithWhitelabelFeatures
import com.calrizo.authentication.data.dto.ResellerBrandStringDTO
import com.calrizo.authentication.data.dto.TokenRequestDTO
import com.calrizo.authentication.data.dto.TokenResponseDTO
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity
import com.calrizo.authentication.exception.TwoFAVerificationFailedException
import com.calrizo.objects.WebAuthentication
import com.calrizo.objects.WebServiceLoginResponse
import com.openaccess.R
import app.logging2.AppLogger
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * The web service client and account mapper are exposed as public Java fields. The DAO and token
 * mapper stay private, and the token mapper is used only when getStoredToken converts a login
 * response.
 */
class AuthenticationRepository(
    @JvmField val authenticationApi: WebServiceApi,
    private val authenticationDao: AccountDao,
    @JvmField val accountMapper: BackwardConverter<AccountResponseDTO, AccountEntity>,
    private val tokenMapper: ForwardConverter<WebAuthentication, TokenEntity>
) : AccountApi, ResponseMapper(), KoinComponent {
    /**
     * Koin resolves the client only when the Lazy value is first read, so constructing the
     * repository does not need the client to be available yet.
     */
    private val httpClient: Lazy<OkHttpClient> = inject()

    override suspend fun requestSessionId(
        baseUrl: String,
        cultureCode: String
    ): Result<String> {
        return try {
            // The cookie value is the culture code itself. For example, a culture code "en" gives
            // the header value ASP.NET_SessionId=en. The reseller, white-label and billing calls
            // build their cookie the same way.
            val sessionIdCookie = "ASP.NET_SessionId=$cultureCode"
            authenticationApi.queryAjaxMethod(baseUrl, sessionIdCookie, "GetBriefcaseRootId")
                .toResult()
        } catch (ste: SocketTimeoutException) {
            // SocketTimeoutException is a subclass of IOException, so this handler must stay
            // before the IOException one. Otherwise timeouts would be reported as generic
            // connection failures with reason UNKNOWN. Every catch pair in this class relies on
            // the same order.
            AppLogger.logError(ste, "Timed out when fetching briefcase id")
            // The TIMEOUT reason lets callers tell timeouts from other failures without inspecting
            // the exception.
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<String>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Error when fetching briefcase id")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<String>
        }
    }

    override suspend fun getDeviceToken(
        baseUrl: String,
        sessionId: String,
        devicePlatformCode: Int
    ): Result<String> {
        return try {
            // The session response goes to ResponseMapper's parseLoginResponse instead of
            // toResult, so its success and error mapping follow that method's rules.
            parseLoginResponse(
                authenticationApi.querySession(baseUrl, sessionId, devicePlatformCode, "ResetPassword"))
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out when fetching resetting password")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<String>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Failed to reset password")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<String>
        }
    }

    override suspend fun changePassword(
        deviceToken: String?,
        userId: String,
        password: String
    ) {
        try {
            // The device token, user id and password go to the deleteRefreshToken endpoint on a
            // fixed host. A null device token throws at the !! operator. That exception, like any
            // other failure, is only logged, so this method returns normally whether or not the
            // call worked.
            authenticationApi.deleteRefreshToken(
                "https://authentication.example",
                deviceToken!!,
                userId,
                password
            )
        } catch (e: Exception) {
            AppLogger.logError(e, "Failed to invalidate user tokens")
        }
    }

    override suspend fun updateAccountSettings(
        userId: String,
        token: String,
        gzip: Boolean
    ): Result<AccountEntity> {
        // Building the request and handling the response are delegated to SessionRequest, which
        // receives this repository. The unchecked cast assumes its result holds an AccountEntity.
        return SessionRequest(this, gzip, token, userId).build() as Result<AccountEntity>
    }

    override suspend fun updateAccount(accountWithWhiteLabelFeatures: AccountWithWhitelabelFeatures): Result<Void?> {
        return try {
            // The account row is inserted first. A null feature set skips the second insert. Any
            // DAO exception from either insert becomes an UNKNOWN error with the generic message.
            authenticationDao.insertAccount(accountWithWhiteLabelFeatures.basicInfo)
            accountWithWhiteLabelFeatures.whiteLabelFeatures?.let { features ->
                authenticationDao.insertWhiteLabelFeature(features)
            }
            Result.Success(null)
        } catch (e: Exception) {
            AppLogger.logError(e, "Failed to save account information locally")
            Result.ErrorInfo(0, R.string.unknown_error, 0, ErrorReason.UNKNOWN, e) as Result<Void?>
        }
    }

    override suspend fun getResellerBrands(
        brandId: String,
        resellerId: Int,
        cultureCode: String
    ): Result<List<ResellerBrandStringDTO>> {
        return try {
            val sessionIdCookie = "ASP.NET_SessionId=$cultureCode"
            authenticationApi.getBrandStrings(sessionIdCookie, brandId, resellerId, "AndroidV2")
                .toResult()
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out when fetching reseller white label strings")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<List<ResellerBrandStringDTO>>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Failed to fetch reseller white label strings")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<List<ResellerBrandStringDTO>>
        }
    }

    /**
     * The token, reseller, white-label, session-id and ping calls all use this mapping. A 2xx
     * response becomes Success with the body, which may be null. Any other response is classified
     * by status code alone, and its error body is never read. For example, a 401 carrying two
     * X-Calrizo-OTP values "a" and "b" yields a 2FA failure whose exception is built from "a,b". A
     * 401 without that header is reported as a wrong user name or password.
     */
    fun <T> Response<T>.toResult(): Result<T> {
        return if (isSuccessful) {
            Result.Success(body())
        } else {
            when (code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // A 401 carrying the OTP header means the two-factor check failed
                    if (raw().headers["X-Calrizo-OTP"] != null) {
                        Result.ErrorInfo(0, 0, 0, ErrorReason.VERIFICATION_FAILED_2FA, TwoFAVerificationFailedException(
                                raw().headers.values("X-Calrizo-OTP").joinToString(separator = ",")
                            )) as Result<T>
                    } else Result.ErrorInfo(0, R.string.login_failed_wrong_user, 0, ErrorReason.INVALID_USERNAME_OR_PASSWORD, null) as Result<T>
                }
                // A 403 is always read as a locked account. Any other non-2xx code, such as 500,
                // falls through to the generic unknown error.
                HttpURLConnection.HTTP_FORBIDDEN -> Result.ErrorInfo(0, R.string.login_account_locked, 0, ErrorReason.ACCOUNT_LOCKED, null) as Result<T>
                else -> Result.ErrorInfo(0, R.string.unknown_error_message, 0, ErrorReason.UNKNOWN, null) as Result<T>
            }
        }
    }

    override suspend fun requestToken(
        tokenRequestDTO: TokenRequestDTO,
        apiKey: String,
        tokenEndpoint: String,
        twoFAToken: String
    ): Result<TokenResponseDTO> {

        // The map is mutable so the OTP header is added only when a two-factor code is supplied.
        // An empty string sends no header at all rather than an empty one.
        val headers = mutableMapOf<String, String>()
        if (twoFAToken.isNotEmpty()) {
            headers["X-Calrizo-OTP"] = twoFAToken
        }

        return try {
            // If this call returns a 401 with the OTP header, toResult reports it as
            // VERIFICATION_FAILED_2FA rather than as invalid credentials.
            authenticationApi.refreshToken(
                "https://authentication.example",
                tokenEndpoint,
                apiKey,
                headers,
                tokenRequestDTO
            ).toResult()
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out when obtaining authentication tokens")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<TokenResponseDTO>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "IO error when obtaining authentication tokens")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<TokenResponseDTO>
        }
    }

    /**
     * This is not a suspend function. execute() blocks the calling thread until the response
     * arrives, so on Android it has to run off the main thread.
     */
    override fun exchangeCredentials(
        refreshToken: String?,
        apiKey: String,
        deviceId: String
    ): Result<TokenResponseDTO> {
        // The refresh token may be null and is passed to the service unchanged.
        val call = authenticationApi.fetchTokens(
            "https://authentication.example",
            refreshToken,
            apiKey,
            deviceId
        )
        return try {
            val response = call.execute()
            response.toResult()
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out when fetching authentication tokens from refresh token")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<TokenResponseDTO>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Failed to fetch authentication tokens from refresh token")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<TokenResponseDTO>
        }
    }

    @SuppressLint("DefaultLocale")
    override suspend fun getStoredToken(
        userId: String,
        accessToken: String
    ): Result<TokenEntity> {
        // Builds a one-off NetworkBoundResource whose database hooks load nothing and store
        // nothing. The network response is checked in convertResponse, and the resulting
        // authentication is mapped to a TokenEntity in transformLocal.
        return object : NetworkBoundResource<TokenEntity, WebServiceLoginResponse, WebAuthentication>() {
            override fun convertResponse(response: Response<WebServiceLoginResponse>): Result<WebAuthentication> {
                val webServiceLoginResponse = response.body()
                if (webServiceLoginResponse?.success == true) {
                    return Result.Success(webServiceLoginResponse.authentication)
                }
                // A missing body or a missing error code counts as notauthenticated. Codes are
                // lowercased before matching, so "Offline" and "OFFLINE" both reach the offline
                // branch.
                return when (webServiceLoginResponse?.errorCode?.lowercase() ?: "notauthenticated") {
                    "timeout" -> {
                        AppLogger.logWarn("Timed out when obtaining session token")
                        Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.TIMEOUT, null) as Result<WebAuthentication>
                    }
                    "notauthenticated" -> {
                        AppLogger.logWarn("Authentication failed when fetching session token")
                        Result.ErrorInfo(0, R.string.not_authenticated, 0, ErrorReason.SESSION_NOT_AUTHENTICATED, null) as Result<WebAuthentication>
                    }
                    "offline" -> {
                        AppLogger.logWarn("Authentication failed, account is offline")
                        Result.ErrorInfo(0, R.string.login_account_offline, 0, ErrorReason.ACCOUNT_OFFLINE, null) as Result<WebAuthentication>
                    }
                    else -> {
                        // This branch is reached only with a non-null code outside the three known
                        // ones, so the logged value is the server's own string.
                        AppLogger.logWarn("Unknown error when fetching session token, error code is ${webServiceLoginResponse?.errorCode}")
                        Result.ErrorInfo(0, R.string.unknown_error_message, 0, ErrorReason.UNKNOWN, null) as Result<WebAuthentication>
                    }
                }
            }

            override suspend fun callApi(): Response<WebServiceLoginResponse> {
                return authenticationApi.authenticate(
                    "https://webservicefiles.example",
                    accessToken,
                    userId
                )
            }

            override suspend fun loadFromDb(): WebAuthentication? {
                // No session token is cached, so this always reports that nothing is stored.
                return null
            }

            override suspend fun saveCallResult(data: WebAuthentication) {
                // Nothing is stored here
            }

            override fun transformLocal(data: Any?): Any? {
                // A null value stays null. Otherwise the WebAuthentication is converted to a
                // TokenEntity by the injected token mapper. The cast throws if a value of any
                // other type is passed in.
                return (data as WebAuthentication?)?.let { tokenMapper.convert(it) }
            }

        }.build()
    }

    override suspend fun getResetCode(baseUrl: String, userId: String, payload: String): Result<String> {

        return try {
            // Unlike the other cookie builders in this class, this one takes its session value
            // from the user id.
            val sessionIdCookie = "ASP.NET_SessionId=$userId"
            val response =
                authenticationApi.callAjaxHandler(baseUrl, sessionIdCookie, "MobilePing", payload)
            // A 2xx response counts as success only when the body is exactly OK. For example, a
            // body of "ok" or "OK " gives the unknown error. Non-2xx codes are classified by
            // toResult.
            return if (response.isSuccessful) {
                return if (response.body()?.contentEquals("OK") == true) {
                    Result.Success(response.body())
                } else {
                    Result.ErrorInfo(0, R.string.unknown_error_message, 0, ErrorReason.UNKNOWN, null) as Result<String>
                }
            } else {
                response.toResult()
            }
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out while performing mobile ping")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<String>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Error when performing mobile ping")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<String>
        }
    }

    override suspend fun getAccountById(accountId: Int): Result<AccountWithWhitelabelFeatures> {
        return try {
            // Any DAO exception is reported as UNKNOWN with the generic message. The loaded value
            // is wrapped exactly as the DAO returns it.
            val accountWithFeatures = authenticationDao.getAccountWithFeatures(accountId)
            Result.Success(accountWithFeatures)
        } catch (e: Exception) {
            AppLogger.logError(e, "Error when fetching cached account from the local database")
            Result.ErrorInfo(0, R.string.unknown_error, 0, ErrorReason.UNKNOWN, e) as Result<AccountWithWhitelabelFeatures>
        }
    }

    override suspend fun getWhiteLabelFeature(
        baseUrl: String,
        resellerId: Int,
        cultureCode: String
    ): Result<WhiteLabelFeatureDTO> {
        return try {
            val sessionIdCookie = "ASP.NET_SessionId=$cultureCode"
            authenticationApi.getWhiteLabelFeature(
                sessionIdCookie,
                baseUrl,
                resellerId,
                "GetMobileWhiteLabelFeatures",
                "Android"
            ).toResult()
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out when fetching white label features")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<WhiteLabelFeatureDTO>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Failed to fetch white label features")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<WhiteLabelFeatureDTO>
        }
    }

    override suspend fun isFeatureEnabled(
        baseUrl: String,
        accountId: Int,
        cultureCode: String
    ): Result<Boolean> {
        return try {
            val sessionIdCookie = "ASP.NET_SessionId=$cultureCode"
            val response = authenticationApi.getBilling(
                baseUrl,
                accountId,
                sessionIdCookie
            )
            // Only a 404 means the feature is off. Every other status, including 401 or 500,
            // yields true, and the body is never read. Only network exceptions produce error
            // results here.
            if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                Result.Success(false)
            } else Result.Success(true)
        } catch (ste: SocketTimeoutException) {
            AppLogger.logError(ste, "Timed out when checking for billing details")
            Result.ErrorInfo(0, R.string.network_connect_timeout, 0, ErrorReason.TIMEOUT, ste) as Result<Boolean>
        } catch (ioe: IOException) {
            AppLogger.logError(ioe, "Error when checking billing details")
            Result.ErrorInfo(0, R.string.service_connect_fail_generic, 0, ErrorReason.UNKNOWN, ioe) as Result<Boolean>
        }
    }

    override suspend fun logout() {
        // Local data is cleared through deleteAll only. No server call is made, and DAO exceptions
        // propagate to the caller because nothing catches them here.
        authenticationDao.deleteAll()
    }
}
