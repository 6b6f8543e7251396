package viewmodel

import android.accounts.AccountManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import account.sync.AccountEssentials
import app.authflow.SplashNavDirections
import app.branding.BrandManager
import app.explorer.BaseViewModel
import app.files.NavigationEvent
import app.files.SingleUseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * State of the splash screen: what the AccountManager holds for this app, the launching intent's
 * action, and the navigation that leaves the splash screen.
 */
class SplashViewModel(val context: Context) : BaseViewModel(), KoinComponent {

    /**
     * The launching intent's action, set by the splash screen before it decides where to go.
     */
    var action: String? = null

    /**
     * Set when no stored account can be used, so the user has to sign in again.
     */
    var isLoggedOut = false

    /**
     * The stored account of this app's type and its tokens.
     */
    val accountEssentials: AccountEssentials by inject()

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
     * A brand theme, known by the brand id.
     */
    class Theme(private val id: Int) {
        fun getId(): Int = id
    }
}
