/*
 * Drives the login screen. The fragment inflates a data-binding layout tied to a LoginViewModel
 * resolved from Koin, then connects the view model's LiveData and flows to observers and
 * collectors scoped to the view lifecycle. Credentials can also come back as an activity result
 * under request code 2270. When they do, they are copied into the view model and authentication
 * starts at once. The companion helpers show or clear errors on the username and password layouts,
 * and they need binding to be set, so they only work after onCreateView.
 */
package com.calrizo.authentication.ui.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.authflow.BaseFragment
import app.authflow.LoginBrandingStateCollector
import app.authflow.LoginFieldObserver
import app.authflow.LoginObserver
import app.authflow.LoginValidationCollector
import app.authentication.viewmodel.LoginViewModel2 as LoginViewModel
import app.authentication.viewmodel.validateAndAuthenticate
import app.branding.BrandStateProvider
import app.files.SingleUseEvent
import auth.state.UiState
import com.openaccess.R
import app.explorer.BaseViewModel
import app.ui.binding.LoginFragmentBinding as LayoutLoginViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LoginView : BaseFragment() {

    lateinit var binding: LayoutLoginViewBinding
    /**
     * Resolved lazily from Koin on first access; loginViewModel exposes this same instance to
     * outside callers.
     */
    private val viewModel: LoginViewModel by inject()

    val loginViewModel: LoginViewModel
        get() = viewModel

    override fun viewId() = R.id.loginView
    override fun baseViewModel(): BaseViewModel = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 2270 is handled here and every other code goes to the base class;
            // within it, any result other than RESULT_OK is ignored.
            2270 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val username = data?.getStringExtra("USERNAME")
                        val password = data?.getStringExtra("PASSWORD")
                        this.viewModel.run {
                            // Both extras must be present; if either is missing, the fields keep
                            // their old values and no authentication is attempted.
                            if (username != null && password != null) {
                                this.username.value = username
                                this.password.value = password
                                // Launched in the view model's scope, so the authentication
                                // coroutine is not cancelled when this fragment's view is
                                // destroyed.
                                viewModelScope.launch { validateAndAuthenticate() }
                            }
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutLoginViewBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The lifecycle owner lets LiveData in binding expressions update the layout, and
        // executePendingBindings applies the first values immediately instead of on the next
        // frame.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume as well as in onViewCreated, so the view model sees the
        // activity's current intent action each time the fragment returns to the foreground.
        viewModel.mainIntentAction = activity?.intent?.action
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.mainIntentAction = activity?.intent?.action
        viewModel.intentActionEvent.observe(viewLifecycleOwner, LoginObserver(this, 1))
        viewModel.authResult.observe(viewLifecycleOwner, LoginObserver(this, 0))
        // Watches the current back stack entry's saved state for a value stored under
        // key_target_data; if there is no entry or handle, nothing is observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("key_target_data")?.observe(viewLifecycleOwner, LoginFieldObserver(this, 0))
        // The cast adapts the collector to the suspend function type onEach expects; launchIn on
        // the view lifecycle scope cancels collection when the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        viewModel.validationErrorFlow.onEach(LoginValidationCollector(this, null) as suspend (SingleUseEvent<UiState>) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.usernameInvalid.observe(viewLifecycleOwner, LoginFieldObserver(this, 1))
        @Suppress("UNCHECKED_CAST")
        viewModel.brandingFlow.onEach(LoginBrandingStateCollector(this, null) as suspend (SingleUseEvent<BrandStateProvider.BrandState>) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
        // Kept after the branding collection above so a collector is already running when branding
        // is requested.
        viewModel.requestToApplyBranding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun setUsernameError(view: LoginView, errorMessage: String?) {
            view.binding.usernameLayout.error = errorMessage
            view.binding.usernameLayout.isErrorEnabled = errorMessage != null
        }

        @JvmStatic
        fun setPasswordError(view: LoginView, errorMessage: String?) {
            view.binding.passwordLayout.error = errorMessage
            view.binding.passwordLayout.isErrorEnabled = errorMessage != null
        }
    }
}
