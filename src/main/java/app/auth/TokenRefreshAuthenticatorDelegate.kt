/*
 * Refreshes the access token synchronously for the session handler. handle must run first, because
 * getToken reads the lateinit repository field and would throw if it were unset. getToken blocks
 * its caller on an IO-dispatched coroutine, exchanging the stored refresh token, the brand API key
 * and the install identifier for new tokens. @Synchronized lets only one caller refresh at a time.
 */
package app.auth

import account.sync.AccountEssentials
import android.content.Context
import app.branding.BrandManager
import app.result.Result
import app.script.AppUtils
import app.auth.usecase.AuthenticationRepository
import com.calrizo.authentication.domain.entity.TokenEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers

class TokenRefreshAuthenticatorDelegate(
        private val appContext: Context,
        private val accountEssentials: AccountEssentials)
    : AuthSessionHandler {

    private lateinit var authenticationUsecase: AuthenticationRepository
    private lateinit var coroutineScope: CoroutineScope

    @Synchronized
    override fun getToken(): Result<TokenEntity> {

        val apiKey = BrandManager.getInstance(appContext).stringConfig.authorisationApiKey
        // Without a stored refresh token, an error result comes back and the repository is never
        // called.
        val refreshToken = accountEssentials.tokens?.refreshToken ?:
            return Result.ErrorInfo() as Result<TokenEntity>


        // Each call builds a new scope and overwrites the field.
        coroutineScope = CoroutineScope(Dispatchers.IO)

        // Placeholder only: the block below always replaces it before a normal return.
        var tokenEntity: Result<TokenEntity> = Result.Success(TokenEntity(null, null))

        // The caller waits for the refresh; its result is what gets returned
        runBlocking(coroutineScope.coroutineContext) {

            val response = async { authenticationUsecase.obtainToken(
                    refreshToken, apiKey, AppUtils.getInstallIdentifier(appContext))
            }.await()

            // Only a success is persisted; on an error the previously stored tokens stay in place.
            if (response is Result.Success) {
                accountEssentials.tokens = response.data
                accountEssentials.storeTokens()
            }
            tokenEntity = response as Result<TokenEntity>
        }

        return tokenEntity
    }

    /**
     * Must be called before getToken.
     */
    override fun handle(authenticationUsecase: AuthenticationRepository) {
        this.authenticationUsecase = authenticationUsecase
    }
}
