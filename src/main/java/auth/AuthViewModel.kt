package auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.files.SingleUseEvent
import app.ui.callbacks.CallbackDispatcher
import login.LoginResult

/**
 * Holds the state of one sign-in: each result set on [loginResult] is handled by the view model's
 * own observer (kind 13 of [CallbackDispatcher]), which passes finished and failed results on to
 * [authEvents] for the screen.
 */
class AuthViewModel : ViewModel() {
    val loginResult = MutableLiveData<LoginResult?>()
    val authEvents = MutableLiveData<SingleUseEvent<LoginResult>>()

    /** The last failure, kept until a later sign-in completes. */
    var lastFailure: LoginResult? = null
        private set

    /** True once a sign-in has completed. */
    var isSignedIn = false
        private set

    private val resultObserver = CallbackDispatcher(this, 13)

    init {
        loginResult.observeForever(resultObserver)
    }

    fun onCompleted(result: LoginResult) {
        isSignedIn = true
        lastFailure = null
    }

    fun onFailed(result: LoginResult) {
        isSignedIn = false
        lastFailure = result
    }

    /** Clears the result so a new sign-in starts from nothing. */
    fun resetState() {
        loginResult.value = null
    }

    override fun onCleared() {
        loginResult.removeObserver(resultObserver)
    }
}
