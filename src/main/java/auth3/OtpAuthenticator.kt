package auth3

import app.auth.AuthSessionHandler
import app.result.Result
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.java.KoinJavaComponent.inject

class OtpAuthenticator : Authenticator {

    private val sessionManager: Lazy<AuthSessionHandler> =
        inject(AuthSessionHandler::class.java)

    override fun authenticate(route: Route?, response: okhttp3.Response): Request? {

        var attempts = 0
        var res: okhttp3.Response? = response.priorResponse

        while (res != null) {
            attempts++
            res = res.priorResponse
        }

        // At most two retries: a third challenge, which has two prior responses, gets null and
        // OkHttp stops.
        if (attempts > 1) return null
        // The token endpoints' own refusals are not answered with a refresh.
        if (response.request.url.pathSegments.first().equals("refreshtoken", ignoreCase = true)) return null

        // A response with the OTP header is never retried. Otherwise the unchanged request is
        // resent, with the new session cookie, only if getToken succeeds.
        return when ((response.header("X-Calrizo-OTP") != null)) {
            true -> null
            false -> when (val token = sessionManager.value.getToken()) {
                is Result.Success -> response.request.newBuilder().header("Cookie", "ASP.NET_SessionId=" + token.data?.sessionToken).build()
                else -> null
            }
        }
    }
}
