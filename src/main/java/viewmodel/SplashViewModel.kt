package viewmodel

import android.accounts.AccountManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.authflow.SplashNavDirections
import app.branding.BrandManager
import app.explorer.BaseViewModel
import app.files.NavigationEvent
import app.files.SingleUseEvent
import com.calrizo.authentication.domain.entity.TokenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the splash screen: what the AccountManager holds for this app, the launching intent's
 * action, and the navigation that leaves the splash screen.
 */
class SplashViewModel(val context: Context) : BaseViewModel() {

    /**
     * The launching intent's action, set by the splash screen before it decides where to go.
     */
    var action: String? = null

    /**
     * Set when no stored account can be used, so the user has to sign in again.
     */
    var isLoggedOut = false

    /**
     * The stored accounts of this app's type, read once when the view model is created.
     */
    val accountEssentials: StoredAccount = StoredAccount.read(context)

    /**
     * The navigation events posted with postEvent; each is handled once.
     */
    val liveEvents: LiveData<SingleUseEvent<NavigationEvent>>
        get() = mutableState

    /**
     * The brand theme of this build.
     */
    fun getTheme(): Theme = Theme(BrandManager.getInstance(context).brandIdConfig.brandId)

    /**
     * Asks the AccountManager for the stored account's auth token off the main thread. Without a
     * token the user counts as logged out. Either way the flow goes on to the user login screen,
     * which starts from the stored account's name.
     */
    fun acquireAccount() {
        viewModelScope.launch {
            val authToken = withContext(Dispatchers.IO) {
                val accountManager = AccountManager.get(context)
                val account = accountManager.getAccountsByType(context.packageName).firstOrNull()
                account?.let {
                    try {
                        accountManager.blockingGetAuthToken(it, context.packageName, false)
                    } catch (ex: Exception) {
                        null
                    }
                }
            }
            if (authToken == null) {
                isLoggedOut = true
            } else {
                accountEssentials.token?.authToken = authToken
            }
            postEvent(SplashNavDirections.Companion(null).toUserLogin())
        }
    }

    /**
     * The stored accounts of this app's type and the tokens of the first one.
     */
    class StoredAccount(val tokenCount: Int, val token: TokenEntity?) {
        companion object {
            fun read(context: Context): StoredAccount {
                val accountManager = AccountManager.get(context)
                val accounts = accountManager.getAccountsByType(context.packageName)
                // Only the first account of this type is used, as in AccountEssentials.
                val token = accounts.firstOrNull()?.let {
                    TokenEntity(
                        null,
                        accountManager.peekAuthToken(it, context.packageName),
                        accountManager.getUserData(it, "refreshToken")
                    )
                }
                return StoredAccount(accounts.size, token)
            }
        }
    }

    /**
     * A brand theme, known by the brand id.
     */
    class Theme(private val id: Int) {
        fun getId(): Int = id
    }
}
