/*
 * Runs a username-and-password sign-in and routes its outcome to subclasses. performAuthentication
 * builds the request from device and brand data and runs it on the IO dispatcher inside a liveData
 * builder that first emits Loading. That builder is attached as the sole source of authResult,
 * whose observer sends errors to handleError, Loading to onLoading and success to loginSuccess.
 * Dialogs go through the abstract showMessageDialog, reached by way of showErrorMessage.
 */
package app.authentication.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.auth.usecase.AuthenticationRepository
import app.branding.BrandManager
import app.files.SingleUseEvent
import app.files.isNetworkAvailable
import app.reseller.DefaultResellerBrandInfo
import app.result.Result
import account.sync.AccountEssentials
import com.calrizo.authentication.data.dto.DeviceDetailsDTO
import com.calrizo.authentication.data.dto.DeviceInfoDTO
import com.calrizo.authentication.domain.entity.UserAccountWithTokensEntity
import com.openaccess.R
import app.script.AppUtils
import helpers.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

abstract class ViewModelErrorHelper(
    val authenticationUsecase: AuthenticationRepository,
    val accountEssentials: AccountEssentials,
    val context: Context
) : AbstractPlainLoginViewModel() {
    /**
     * Holds the last launched wiring job. That block only swaps authResult's source; the request
     * itself runs in the liveData builder's own scope.
     */
    var performJob: Job? = null

    /**
     * Set while a sign-in request runs.
     */
    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Sent as clientId in the sign-in request; subclasses override it.
     */
    open val clientId: String = ""

        /**
         * Its own value is set only in loginSuccess; failures and Loading reach subclasses through
         * callbacks instead.
         */
        val authResult =
        MediatorLiveData<SingleUseEvent<Result<UserAccountWithTokensEntity?>>>()

    private var authResultSource: LiveData<Result<UserAccountWithTokensEntity?>> = MutableLiveData()

        @JvmField val errorEvents = MutableLiveData<SingleUseEvent<Result<*>>>()

        /**
         * Resolved lazily through Koin on first access.
         */
        val resourceProvider: DefaultResellerBrandInfo by inject<DefaultResellerBrandInfo>(DefaultResellerBrandInfo::class.java)

        /**
         * Delegates to showMessageDialog on the given view model, with the title defaulting to
         * login_failed_title and the button to close.
         */
        fun showErrorMessage(
        viewModel: ViewModelErrorHelper,
        titleResId: Int = R.string.login_failed_title,
        msgResId: Int = 0,
        msgArrayResId: Int = 0,
        buttonResId: Int = R.string.close
    ) {
        viewModel.showMessageDialog(
            titleResId = titleResId,
            msgResId = msgResId,
            msgArrayResId = msgArrayResId,
            buttonResId = buttonResId
        )
    }

        /**
         * Returns true when the device has a network; otherwise it shows the no-internet dialog
         * and returns false so the caller can skip the request.
         */
        fun checkInternetConnection(): Boolean {
        return if (context.isNetworkAvailable()) {
            true
        } else {
            showErrorMessage(
                viewModel = this,
                titleResId = R.string.no_internet,
                msgResId = R.string.no_internet_generic
            )
            false
        }
    }

    fun performAuthentication(
        username: String,
        password: String
    ) {
        performJob = viewModelScope.launch(Dispatchers.Main) {
            // Detaching the previous source first means only the latest call's emissions reach the
            // observer below.
            authResult.removeSource(authResultSource)
            // The liveData builder starts only while authResult has an active observer, since a
            // MediatorLiveData observes its sources only then, so the request is sent once the
            // screen observes authResult.
            authResultSource = liveData {
                emit(Result.Loading())
                val result = withContext(Dispatchers.IO) {
                    authenticationUsecase.authenticateAndGetAccount(
                        ping = AppUtils.createPingRequestJson(context),
                        hashedDomain = BrandManager.getInstance(context).stringConfig.defaultDomain,
                        deviceInfo = DeviceInfoDTO(
                            uniqueId = AppUtils.getInstallIdentifier(context),
                            name = Build.MODEL,
                            details = DeviceDetailsDTO(
                                sdkVersion = Build.VERSION.SDK_INT,
                                brand = Build.MANUFACTURER,
                                osVersion = Build.VERSION.RELEASE
                            ).toJson()
                        ),
                        deviceUsername = username,
                        devicePassword = password,
                        authorisationKey = BrandManager.getInstance(context).stringConfig.authorisationApiKey,
                        clientId = clientId
                    )
                }
                emit(result)
            }
            authResult.addSource(authResultSource) {
                // Success is handled in a new coroutine because loginSuccess suspends and this
                // observer does not; a null value is ignored.
                when (it) {
                    is Result.ErrorInfo -> {
                        handleError(it)
                    }

                    is Result.Loading -> {
                        onLoading(it)
                    }

                    is Result.Success -> viewModelScope.launch { loginSuccess(it) }
                    null -> {
                    }
                }
            }
        }
    }

        abstract fun showMessageDialog(
        titleResId: Int,
        msgResId: Int,
        msgArrayResId: Int,
        buttonResId: Int
    )

        /**
         * Traced by ordinal: 3 through 8 go to onAuthenticationResult, and 10 invalidates the
         * session with no dialog. Any other value, such as 9, runs onGenericError and shows the
         * error's own message resource.
         */
        open fun handleError(error: Result.ErrorInfo) {
        // Reasons are told apart by their position in the reason enum
        when (error.reason.ordinal) {
            3, 4, 5, 6, 7, 8 -> {
                onAuthenticationResult(error)
            }

            10 -> {
                accountEssentials.invalidateSession()
            }

            else -> {
                onGenericError()
                showErrorMessage(this, msgResId = error.msgResId)
            }
        }
    }

    abstract fun onLoading(result: Result.Loading<*>)

    abstract fun onAuthenticated()

    abstract fun onGenericError()

    abstract fun onAuthenticationResult(result: Result<*>)
}
