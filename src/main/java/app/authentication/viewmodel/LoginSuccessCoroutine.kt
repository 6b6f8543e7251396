/*
 * Finishes a successful sign-in: it stores the account and tokens, runs the subclass hook,
 * publishes the result once, then reports it to the subclass.
 */
package app.authentication.viewmodel

import app.result.Result
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import app.files.SingleUseEvent

internal suspend fun ViewModelErrorHelper.loginSuccess(result: Result.Success<UserAccountWithTokensEntity?>) {
    accountEssentials.completeAuthentication(result.data)
    onAuthenticated()
    authResult.value = SingleUseEvent(result)
    onAuthenticationResult(result)
}
