/*
 * Shows the two-factor challenge form, binding an inflated layout to the challenge view model. On
 * view creation it copies the username, password and supported 2FA modes from the arguments into
 * the view model. It settles the active 2FA mode through saved state and loads layout data in the
 * view model's scope. It then wires the coordinator, auth result, error and branding streams to
 * their handlers on the view lifecycle, and finally requests branding.
 */
package com.calrizo.authentication.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.alerts.ExplorerBaseFragment
import app.authflow.BrandingStateCollector
import app.authflow.VerificationCodeStateCollector
import app.branding.BrandThemer
import app.explorer.BaseViewModel
import app.files.SingleUseEvent
import app.branding.BrandStateProvider
import app.ui.binding.FormBinding
import app.ui.callbacks.CallbackDispatcher
import auth2.OtpType
import auth2.parseOtpType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.authentication.viewmodel.ChallengeViewModel
import app.authentication.viewmodel.bindLayoutData
import login.ui.ObserverCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FChallengeScreen : ExplorerBaseFragment() {

    /**
     * Assigned in onCreateView, and reading it earlier throws.
     */
    lateinit var binding: FormBinding
    private val challengeViewModel by viewModel<ChallengeViewModel>()
    @JvmField
    val brandThemer = inject<BrandThemer>()

    override fun getViewModel(): BaseViewModel {
        return challengeViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding.inflate(inflater, container, false)
        binding.setState(challengeViewModel)
        // Lets LiveData bound in the layout update only while the fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        challengeViewModel.apply {
            // Missing arguments become empty strings, so these three fields are never null here.
            username = arguments?.getString("key_user") ?: ""
            password = arguments?.getString("key_password") ?: ""
            supported2faModes = arguments?.getString("key_supported_2fa_mode") ?: ""

            // The locally chosen 2FA mode survives recreation through the saved state
            with(savedState) {
                // Parses the supported modes only when nothing is stored yet. After recreation the
                // stored mode is kept, even if the arguments would parse differently.
                takeIf {
                    get<OtpType>("key_local_2fa_mode") == null
                }?.also {
                    active2faMode = parseOtpType(supported2faModes)
                    set(
                        "key_local_2fa_mode", active2faMode
                    )
                }

                // Falls back to NONE when the stored value is absent or null.
                active2faMode = get<OtpType>("key_local_2fa_mode") ?: OtpType.NONE
            }

            viewModelScope.launch {
                bindLayoutData()
            }
        }

        @Suppress("UNCHECKED_CAST")
        challengeViewModel.coordinator.onEach(
            VerificationCodeStateCollector(this@FChallengeScreen, null) as suspend (Any?) -> Unit
        ).launchIn(viewLifecycleOwner.lifecycleScope)

        challengeViewModel.authResult.observe(
            viewLifecycleOwner,
            CallbackDispatcher(
                this, 10
            )
        )

        challengeViewModel.errorEvents.observe(
            viewLifecycleOwner,
            ObserverCallback(
                this
            )
        )

        @Suppress("UNCHECKED_CAST")
        challengeViewModel.brandingFlow.onEach(
            BrandingStateCollector(this@FChallengeScreen, null) as suspend (SingleUseEvent<BrandStateProvider.BrandState>) -> Unit
        ).launchIn(viewLifecycleOwner.lifecycleScope)

        // Called last, after the branding collector is launched, so the branding it triggers
        // reaches BrandingStateCollector.
        challengeViewModel.requestToApplyBranding()
    }
}
