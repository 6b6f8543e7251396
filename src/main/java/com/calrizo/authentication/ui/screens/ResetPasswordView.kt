/*
 * Hosts the reset password screen. The fragment inflates a data-binding layout tied to a
 * ResetPasswordViewModel from Koin's viewModel delegate, then subscribes to the view model's reset
 * result, validation errors and branding state. These subscriptions are made in onActivityCreated,
 * which runs after onCreateView, so viewLifecycleOwner already exists when they are registered.
 * The companion helper writes an error message onto an input layout of the binding.
 */
package com.calrizo.authentication.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.authflow.BaseFragment
import app.authflow.ResetPasswordBrandingCollector
import app.authflow.ResetPasswordValidationCollector
import app.authentication.viewmodel.ResetPasswordViewModel
import app.ui.callbacks.CallbackDispatcher
import com.openaccess.R
import app.explorer.BaseViewModel
import app.ui.binding.PasswordBinding as LayoutResetPasswordBinding
import app.branding.BrandStateProvider
import app.files.SingleUseEvent
import auth.state.UiState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordView : BaseFragment() {

    lateinit var binding: LayoutResetPasswordBinding
    /**
     * Scoped to this fragment through Koin's viewModel delegate, so the instance survives
     * configuration changes.
     */
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun viewId() = R.id.resetPasswordView
    override fun baseViewModel(): BaseViewModel = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again when the view is recreated.
        viewModel.resetResult.observe(viewLifecycleOwner, CallbackDispatcher(this, 11))
        // The cast adapts the collector to onEach's suspend parameter type; collection stops with
        // the view lifecycle scope.
        @Suppress("UNCHECKED_CAST")
        viewModel.validationErrorFlow.onEach(ResetPasswordValidationCollector(this, null) as suspend (SingleUseEvent<UiState>) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
        @Suppress("UNCHECKED_CAST")
        viewModel.brandingFlow.onEach(ResetPasswordBrandingCollector(this, null) as suspend (SingleUseEvent<BrandStateProvider.BrandState>) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
        // Kept after both collections are launched, so the branding state it triggers has a
        // running collector.
        viewModel.requestToApplyBranding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutResetPasswordBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the binding expressions would not update the
        // layout.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        @JvmStatic
        fun setEmailError(view: ResetPasswordView, errorMessage: String?) {
            view.binding.passwordLayout.error = errorMessage
            view.binding.passwordLayout.isErrorEnabled = errorMessage != null
        }
    }
}
