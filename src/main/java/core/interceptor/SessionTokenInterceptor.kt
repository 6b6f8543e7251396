/*
 * Adds a User-Agent header and an ASP.NET session cookie to outgoing OkHttp requests that lack
 * such a cookie. The User-Agent is built once, at construction, from the version name, the brand
 * label and the http.agent property. Each request uses the stored token. When no token is stored
 * and no cookie is present, it fetches one, blocking the calling thread.
 */
package core.interceptor

import account.sync.AccountEssentials
import android.content.pm.PackageManager
import com.openaccess.R
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.java.KoinJavaComponent
import resources.ContextualResourceProvider

class SessionTokenInterceptor(private val accountEssentials: AccountEssentials) : Interceptor {

    companion object {
        private const val SESSION_COOKIE_PREFIX = "ASP.NET_SessionId"
    }

    private val context: Lazy<ContextualResourceProvider> = KoinJavaComponent.inject(ContextualResourceProvider::class.java)

    /**
     * Reading context.value here forces the Koin lookup at construction; if the package lookup
     * fails, the default_version string stands in for the version.
     */
    private var userAgent: String = with(context.value) {
        val appVersion = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        } catch (notFound: PackageManager.NameNotFoundException) {
            getStringResource(R.string.default_version)
        }

        getFormattedString(R.string.user_agent_template, getStringResource(R.string.brand_label), appVersion, System.getProperty("http.agent"))
    }

    private fun hasSessionCookie(request: Request): Boolean {
        // A missing Cookie header gives false; the check is a substring match, so "a=1;
        // ASP.NET_SessionId=x" returns true.
        return request.header("Cookie")?.contains("$SESSION_COOKIE_PREFIX=") == true
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // Fetch a session token only when neither a stored token nor a session cookie is present
        val sessionToken = runBlocking {
            if (accountEssentials.tokenEntity?.sessionToken == null && !hasSessionCookie(chain.request())) {
                accountEssentials.getSessionTokenFromAccountManager()
            } else {
                accountEssentials.tokenEntity?.sessionToken
            }
        }

        // Requires tokenEntity to be non-null as well, so a token returned by
        // getSessionTokenFromAccountManager is only attached if tokenEntity is set afterwards.
        if (accountEssentials.tokenEntity != null && sessionToken != null && !hasSessionCookie(chain.request())) {
            // addHeader appends, so any User-Agent already on the request is kept alongside this
            // one.
            val newRequest = chain.request().newBuilder()
            newRequest.addHeader("User-Agent", userAgent)
            newRequest.addHeader("Cookie", "$SESSION_COOKIE_PREFIX=" + sessionToken)
            return chain.proceed(newRequest.build())
        }
        // Requests that already hold a session cookie, or have no token available, pass through
        // unchanged.
        return chain.proceed(chain.request())
    }
}
