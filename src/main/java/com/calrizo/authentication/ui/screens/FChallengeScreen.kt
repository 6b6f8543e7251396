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
import explorer.BaseViewModel
import app.ui.binding.FormBinding
import app.ui.callbacks.CallbackDispatcher
import auth2.OtpType
import twofa.parseOtpType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.authentication.viewmodel.ChallengeViewModel
import login.ui.ObserverCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FChallengeScreen : ExplorerBaseFragment() {

    lateinit var binding: FormBinding
    private val challengeViewModel by viewModel<ChallengeViewModel>()
    private val lazyTracker = inject<BrandThemer>()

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
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        challengeViewModel.apply {
            // Missing arguments fall back to empty strings rather than null.
            username = arguments?.getString("key_user") ?: ""
            password = arguments?.getString("key_password") ?: ""
            supported2faModes = arguments?.getString("key_supported_2fa_mode") ?: ""

            // The locally chosen 2FA mode survives recreation through the saved state
            with(savedStateHandle) {
                // The mode is parsed from the arguments only when the saved state has none yet, so
                // a mode chosen on this screen is not overwritten after recreation.
                takeIf {
                    get<OtpType>("key_local_2fa_mode") == null
                }?.also {
                    otpType = supported2faModes.parseOtpType()
                    set(
                        "key_local_2fa_mode", otpType
                    )
                }

                // Reads the stored mode back, defaulting to NONE if nothing is saved.
                otpType = get<OtpType>("key_local_2fa_mode") ?: OtpType.NONE
            }

            // Runs in the view model's scope, so loading continues through view recreation and is
            // cancelled only when the view model is cleared.
            viewModelScope.launch {
                loadChallenge()
            }
        }

        // The state flows are collected in the view lifecycle scope, which stops collection once
        // the view is destroyed.
        challengeViewModel.verificationCodeState.onEach {
            VerificationCodeStateCollector(this@FChallengeScreen).collect(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        challengeViewModel.dispatchEvent.observe(
            viewLifecycleOwner,
            CallbackDispatcher(
                this
            )
        )

        challengeViewModel.resultEvent.observe(
            viewLifecycleOwner,
            ObserverCallback(
                this
            )
        )

        challengeViewModel.brandingState.onEach {
            BrandingStateCollector(this@FChallengeScreen).collect(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Called last, after every observer and collector is attached, so no early event is
        // missed.
        challengeViewModel.start()
    }
}
