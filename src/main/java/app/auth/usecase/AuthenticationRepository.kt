/*
 * Declares the authentication operations: fetching a session key, authenticating a device to get
 * an account with its tokens, refreshing tokens, and reading and saving accounts. Seven calls wrap
 * their outcome in Result. authenticateAsync returns a CompletableFuture instead of suspending,
 * and getAccountByEmail and getLoggedInAccount return nothing.
 */
package app.auth.usecase

import com.calrizo.authentication.data.dto.DeviceInfoDTO
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity

import app.result.Result

import java.util.concurrent.CompletableFuture

interface AuthenticationRepository {

    /**
     * A success can carry a null key, so callers must check both the Result and the value.
     */
    suspend fun fetchSessionKey(domain: String?, email: String?, brandId: Int): Result<String?>

    suspend fun authenticateAndGetAccount(
        ping: String?,
        hashedDomain: String?,
        deviceInfo: DeviceInfoDTO,
        deviceUsername: String,
        devicePassword: String,
        authorisationKey: String?,
        clientId: String?
    ): Result<UserAccountWithTokensEntity?>

    suspend fun obtainToken(refreshToken: String?, apiKey: String?, device: String?): Result<TokenEntity?>

    /**
     * The future is star-projected, so callers learn nothing about the type of its value. They can
     * wait on it or read the value as Any?.
     */
    fun authenticateAsync(
        domain: String,
        device: String?,
        apiKey: String,
        accessTokenDevice: String?,
        refreshTokenDevice: String?,
        applicationId: String?
    ): CompletableFuture<*>

    suspend fun getAccountByEmail(email: String?, password: String, deviceId: String)

    /**
     * Unlike authenticateAndGetAccount, a success here always holds a non-null entity.
     */
    suspend fun loginWithAccount(
        baseUrl: String?,
        device: String?,
        apiKey: String?,
        accessTokenDevice: String?,
        refreshTokenDevice: String?,
        applicationId: String?
    ): Result<UserAccountWithTokensEntity>

    suspend fun getLoggedInAccount()

    suspend fun saveAccount(account: AccountEntity): Result<Void?>

    suspend fun getAccountById(accountId: Int): Result<AccountEntity>

    /**
     * The default-argument entry point passes -1 and true when the id and flag are left out.
     */
    suspend fun fetchAccount(
        applicationId: String?,
        baseUrl: String?,
        sessionToken: String?,
        accountId: Int = -1,
        getAccountWarningSeverity: Boolean = true
    ): Result<AccountEntity>
}
