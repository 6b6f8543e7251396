/*
 * Declares the account calls of the app: session ids and tokens, account lookup and update,
 * reseller brands, white-label feature checks, password changes and logout. Each call except
 * changePassword and logout answers with the app's Result, wrapping a DTO, entity, list, string,
 * flag or, for updateAccount, no value.
 */
package app.account

import com.calrizo.authentication.data.dto.AccountWithWhitelabelFeatures
import com.calrizo.authentication.data.dto.ResellerBrandStringDTO
import com.calrizo.authentication.data.dto.TokenRequestDTO
import com.calrizo.authentication.data.dto.TokenResponseDTO
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity

import app.result.Result

interface AccountApi {

    /**
     * Returns no Result, so a failure cannot come back to the caller as a returned value.
     */
    suspend fun changePassword(email: String?, devicesession: String, devicetoken: String)

    suspend fun getAccountById(accountId: Int): Result<AccountWithWhitelabelFeatures>

    suspend fun getDeviceToken(username: String, password: String, deviceId: Int): Result<String>

    suspend fun getResellerBrands(sessionId: String, resellerId: Int, language: String): Result<List<ResellerBrandStringDTO>>

    suspend fun getResetCode(baseUrl: String, sessionToken: String, applicationId: String): Result<String>

    suspend fun getStoredToken(username: String, domain: String): Result<TokenEntity>

    suspend fun getWhiteLabelFeature(sessionId: String, resellerId: Int, featureName: String): Result<WhiteLabelFeatureDTO>

    /**
     * Answers only with a Boolean; getWhiteLabelFeature takes the same session, reseller and
     * feature name and returns the feature's whole DTO.
     */
    suspend fun isFeatureEnabled(sessionId: String, resellerId: Int, featureName: String): Result<Boolean>

    suspend fun logout()

    /**
     * The only call here that is not a suspend function, so it can be called from plain code
     * outside a coroutine.
     */
    fun exchangeCredentials(username: String?, password: String, newPassword: String): Result<TokenResponseDTO>

    suspend fun requestSessionId(username: String, password: String): Result<String>

    suspend fun requestToken(tokenRequestDTO: TokenRequestDTO, authorization: String, username: String, domain: String): Result<TokenResponseDTO>

    suspend fun updateAccount(account: AccountWithWhitelabelFeatures): Result<Void?>

    /**
     * Fetches the account of a session; the Result carries the mapped account.
     */
    suspend fun updateAccountSettings(baseUrl: String, sessionToken: String, getAccountWarningSeverity: Boolean): Result<AccountEntity>
}
