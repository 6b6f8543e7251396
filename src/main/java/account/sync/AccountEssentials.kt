/*
 * Keeps the signed-in user's session in step with Android's AccountManager. On construction it
 * takes the first account of the app's package type and, if that account has a refresh token,
 * rebuilds tokens and accountId from its user data. completeAuthentication runs after sign-in: it
 * sets the account entity, chooses branding, registers the device account, persists the tokens and
 * updates SessionStore. The logout paths remove or invalidate the stored tokens, stop downloads
 * and backups, and clear caches. A listener calls clearAllSessionData once no account of the app's
 * type is left, and the cached entity is reloaded from the repository by accountId when it is
 * missing.
 */
package account.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import bh.clearBackupHistory
import app.backup.BackupDataStore
import com.bumptech.glide.Glide
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.authentication.domain.entity.TokenEntity
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import app.download.abortDownloads
import app.result.Result
import account.AccountState
import account.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.briefcase.extensions.clearBriefcaseData
import app.auth.usecase.AuthenticationRepository
import backup.canShowBatteryOptimisationPrompt
import backup.cancelAutoBackup
import backup.cancelManualBackup
import app.branding.BrandManager
import app.branding.DefaultBrandInfo
import app.branding.ResellerBrandInfo
import app.script.AppUtils
import java.io.ByteArrayOutputStream

class AccountEssentials(private val context: Context) : KoinComponent {

    companion object {
        /**
         * Zero stands for "no account id": init and completeAuthentication fall back to it, and
         * getAccountEntity treats an entity with this id as not loaded.
         */
        private const val INITIAL_VALUE = 0
    }

    private var accountManager = AccountManager.get(context)
    /**
     * Scope for the fire-and-forget account save in completeAuthentication, so that save can
     * finish after the suspending call returns.
     */
    private var ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * These are resolved from Koin on first read, so they only need to be registered before the
     * first call that uses them, not at construction.
     */
    private val brandResources: BrandManager by lazy { get() }
    private val sessionService: AuthenticationRepository by lazy { get() }
    private val cacheManager: BackupDataStore by lazy { get() }

    /**
     * Assigned only in init, getSessionTokenFromAccountManager and completeAuthentication.
     * It is null until then (no stored account); storeTokens, invalidateSession and
     * removeUserSession throw if they read it before one of these has run.
     */
    var androidAccount: Account? = null
    /**
     * Null until init finds a stored refresh token or completeAuthentication assigns it; the
     * logout paths call clear() on it rather than setting it to null.
     */
    @JvmField
    var tokens: TokenEntity? = null
    /**
     * Stays 0 when no stored account has a refresh token; loadAccountFromDb looks the account up
     * by this value.
     */
    @JvmField
    var accountId = INITIAL_VALUE
    private var currentAccountEntity: AccountEntity? = null
    /**
     * Only reset here, to null by completeAuthentication after the device account is registered.
     */
    var pendingAccountEntity: AccountEntity? = null

    /** The signed-in account: the same value as the entity loaded by getAccountEntity. */
    var account: AccountEntity?
        get() = currentAccountEntity
        set(value) { currentAccountEntity = value }
    /**
     * A read-only alias of the same backing field that account reads and writes.
     */
    val accountEntity: AccountEntity? get() = currentAccountEntity

    /** The tokens of the stored account, under the names the callers read. */
    val token: TokenEntity? get() = tokens
    val tokenEntity: TokenEntity? get() = tokens

    /** The number of AccountManager accounts of this app's type. */
    val tokenCount: Int get() = accountManager.getAccountsByType(context.packageName).size

    /**
     * Registered in init and removed by the listener itself after it clears the session.
     */
    private var accountsListener = AccountsUpdateListener()
    private var accountManagerHelper = AccountManagerHelper(accountManager)

    init {
        // The listener is registered before the lookup. With a null handler, callbacks arrive on
        // the main thread, and false means it is not called at registration.
        accountManager.addOnAccountsUpdatedListener(accountsListener, null, false)
        var accId = INITIAL_VALUE
        Log.i("Debugging", "context = $context")
        val phoenixAccounts = accountManager.getAccountsByType(context.packageName)
        if (phoenixAccounts.isNotEmpty()) {
            androidAccount = phoenixAccounts[0]
            // The refresh token decides whether anything is restored: an account without one
            // leaves tokens null and accountId at 0.
            val refreshToken = accountManager.getUserData(androidAccount, "refreshToken")
            if (refreshToken != null) {
                // Reads the cached auth token without any network request; the value may be null
                // if it was invalidated.
                val authToken = accountManager.peekAuthToken(androidAccount, context.packageName)
                tokens = TokenEntity(null, authToken, refreshToken)
                // AccountId is read as a decimal string, the form completeAuthentication writes
                // with toString.
                accId = accountManager.getUserData(androidAccount, "AccountId").toInt()
            }
        }
        accountId = accId
    }

    /**
     * Returns true only when lastAuthenticatedTime is not in the future and lies within the
     * window. For example, with last = 1,000 and now = 43,201,000 it returns true, and one
     * millisecond later it returns false.
     */
    suspend fun isUserAuthenticated(): Boolean {
        val account = getAccountEntity()
        if (account != null) {
            val now = System.currentTimeMillis()
            val lastAsserted = account.lastAuthenticatedTime
            // An authentication stays valid for 12 hours
            if (lastAsserted <= now && lastAsserted + 43200000L >= now) {
                return true
            }
        }
        return false
    }

    /**
     * Runs on a new Default-dispatcher coroutine, so it returns before any of the work is done. It
     * clears the auth token and both stored user-data tokens but keeps the device account, unlike
     * removeUserSession.
     */
    fun invalidateSession() {
        CoroutineScope(Dispatchers.Default).launch {
            tokens?.let {
                accountManager.invalidateAuthToken(context.packageName, it.authToken)
                accountManagerHelper.setUserData(androidAccount!!, "refreshToken", null)
                accountManagerHelper.setUserData(androidAccount!!, "SessionToken", null)
            }

            withContext(Dispatchers.IO) {
                tokens?.let { tok ->
                    sessionService.getLoggedInAccount()
                    // This value is read before tok.clear() runs, so the lookup below gets the
                    // value from before the clear.
                    val email = tokens?.refreshToken
                    tok.clear()
                    val key = BrandManager.getInstance(context).stringConfig.authorisationApiKey
                    val installIdentifier = AppUtils.getInstallIdentifier(context)
                    sessionService.getAccountByEmail(email, key, installIdentifier)
                }
            }
        }
    }

    /**
     * Invalidates the stored auth token in the AccountManager; the refresh and session tokens stay.
     */
    fun invalidateAuthToken() {
        tokens?.let { accountManager.invalidateAuthToken(context.packageName, it.authToken) }
    }

    /**
     * Removes the device account first, then stops transfers and backup work, then logs out of
     * SessionStore. Briefcase cleanup is launched but not awaited. Unlike clearAllSessionData,
     * this path leaves the backup history in place.
     */
    suspend fun doSmartLogout() {
        withContext(Dispatchers.IO) {
            removeUserSession()
            abortDownloads(context)
            cancelAutoBackup(context)
            cancelManualBackup(context)
            cacheManager.setAutoBackupWorkId(null)
            cacheManager.setBackupIdToResume(null)
            // Glide's memory cache has to be cleared on the main thread, hence the switch to Main.
            withContext(Dispatchers.Main) { Glide.get(context).clearMemory() }

            CoroutineScope(Dispatchers.IO).launch {
                clearBriefcaseData()
            }

            SessionStore.getInstance(context).logout(context)
        }
    }

    /**
     * Rebuilds androidAccount from the entity's username and reads SessionToken from its user
     * data, copying the value into tokens if they exist. It returns null when there is no entity
     * or the username is empty.
     */
    suspend fun getSessionTokenFromAccountManager(): String? {
        val accountType = context.packageName
        getAccountEntity()?.let { entity ->
            if (entity.username.isNotEmpty()) {
                androidAccount = Account(entity.username, accountType)
                val sessionToken = accountManager.getUserData(androidAccount, "SessionToken")
                tokens?.apply { this.sessionToken = sessionToken }
                return sessionToken
            }
        }
        return null
    }

    /**
     * Not a suspend function: Glide.clearMemory runs on the calling thread, so callers must be on
     * the main thread, as the listener is. Session invalidation, briefcase cleanup and clearing
     * the backup history all finish after this returns.
     */
    fun clearAllSessionData() {
        invalidateSession()
        abortDownloads(context)
        cancelAutoBackup(context)
        cancelManualBackup(context)
        cacheManager.setAutoBackupWorkId(null)
        cacheManager.setBackupIdToResume(null)
        Glide.get(context).clearMemory()

        CoroutineScope(Dispatchers.IO).launch {
            clearBriefcaseData()
        }
        CoroutineScope(Dispatchers.IO).launch { clearBackupHistory() }
        SessionStore.getInstance(context).logout(context)
    }

    /**
     * Needs androidAccount to be set. If tokens is null, all three entries are written as null.
     */
    fun storeTokens() {
        accountManager.setAuthToken(androidAccount!!, context.packageName, tokens?.authToken)
        accountManagerHelper.setUserData(androidAccount!!, "SessionToken", tokens?.sessionToken)
        accountManagerHelper.setUserData(androidAccount!!, "refreshToken", tokens?.refreshToken)
    }

    /**
     * A null argument resets accountId to 0 and the entity to null, selects DefaultBrandInfo, sets
     * tokens to null, and skips device registration and the SessionStore update.
     */
    suspend fun completeAuthentication(account: UserAccountWithTokensEntity?) {
        accountId = account?.userAccount?.accountId ?: INITIAL_VALUE
        currentAccountEntity = account?.userAccount

        brandResources.brandInfo =
            if (currentAccountEntity?.whiteLabelFeatures?.isResellerWhiteLabelEnabled == true) {
                val brandingInfo = ResellerBrandInfo(context, currentAccountEntity?.brandStrings ?: emptyMap())
                val brandSharedPreferences =
                    context.getSharedPreferences("BrandInfo", Context.MODE_PRIVATE)
                val brandStringEditor: SharedPreferences.Editor = brandSharedPreferences.edit()
                for ((key, value) in brandingInfo.stringsMap) {
                    brandStringEditor.putString(key, value)
                }
                val headerLogoBitmap = brandingInfo.logoImage
                if (headerLogoBitmap != null) {
                    val os = ByteArrayOutputStream()
                    headerLogoBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    val byteArray = os.toByteArray()
                    val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    brandStringEditor.putString("headerLogo", encoded)
                }
                brandStringEditor.apply()
                brandingInfo
            } else {
                DefaultBrandInfo(context)
            }

        // Tokens must be assigned before the IO block, because storeTokens reads them from this
        // field.
        tokens = account?.tokens

        withContext(Dispatchers.IO) {
            // Registers the signed-in user with the account manager and persists the tokens
            currentAccountEntity?.let {
                androidAccount = Account(it.username, context.packageName)
                // addAccountExplicitly returns false for an account that already exists. The
                // result is ignored, so signing in again with the same username still rewrites the
                // user data and tokens.
                accountManager.addAccountExplicitly(androidAccount, null, null)
                accountManagerHelper.setUserData(androidAccount, "AccountId", accountId.toString())
                storeTokens()
            }
        }
        pendingAccountEntity = null

        account?.userAccount?.let {
            ioScope.launch {
                sessionService.saveAccount(it)
            }
        }
        context.canShowBatteryOptimisationPrompt(false)

        // For a non-null argument, userAccount and tokens must both be non-null, or the !! throws
        // after the device account has already been registered. Only the legacy account and the
        // session token reach SessionStore.
        if (account != null) {
            val sessionStore: SessionStore = SessionStore.getInstance(context)
            val legacyAccount =
                account
                    .userAccount!!
                    .toLegacyAccount()

            val deviceAccount: Account =
                Account(account.userAccount!!.username, context.packageName)

            val sessionToken =
                account
                    .tokens!!
                    .sessionToken
            val authToken =
                account
                    .tokens!!
                    .authToken

            sessionStore.state = AccountState(legacyAccount, sessionToken)
        }
    }

    /**
     * A failed lookup keeps the previously cached entity and returns it.
     */
    suspend fun loadAccountFromDb(): AccountEntity? {
        val result = sessionService.getAccountById(accountId)
        if (result is Result.Success) {
            currentAccountEntity = result.data
        }
        return currentAccountEntity
    }

    suspend fun getAccountEntity(): AccountEntity? {
        // A cached entity whose accountId is 0 counts as missing and triggers a lookup by the
        // current accountId.
        return currentAccountEntity?.takeIf { it.accountId != 0 } ?: loadAccountFromDb()
    }

    /**
     * Runs inside the caller's coroutine and also removes the device account. It does nothing when
     * tokens is null, and the removeAccount call has no callback, so its completion is not
     * awaited.
     */
    suspend fun removeUserSession() {
        tokens?.let {
            accountManager.invalidateAuthToken(context.packageName, it.authToken)
            androidAccount!!.let { acc ->
                accountManagerHelper.setUserData(acc, "refreshToken", null)
                accountManagerHelper.setUserData(acc, "SessionToken", null)
                accountManager.removeAccount(acc, null, null)
            }

            sessionService.getLoggedInAccount()
            val email = tokens?.refreshToken
            it.clear()
            val key = BrandManager.getInstance(context).stringConfig.authorisationApiKey
            val uuid = AppUtils.getInstallIdentifier(context)
            sessionService.getAccountByEmail(email, key, uuid)
        }
    }

    /**
     * Returns as soon as any account of the app's type is present; a null array counts as empty.
     * Otherwise it clears the session once and unregisters itself.
     */
    inner class AccountsUpdateListener : OnAccountsUpdateListener {
        override fun onAccountsUpdated(accounts: Array<Account>?) {
            val accountType = context.packageName
            accounts?.forEach { account ->
                if (account.type == accountType) {
                    return
                }
            }
            clearAllSessionData()
            accountManager.removeOnAccountsUpdatedListener(accountsListener)
        }
    }

    /**
     * Being a data class, two helpers are equal when they wrap the same AccountManager.
     */
    data class AccountManagerHelper(val accountManager: AccountManager) {
        fun setUserData(account: Account?, key: String?, value: String?) {
            accountManager.setUserData(account, key, value)
        }
    }
}
