/*
 * Shows the reset success screen. The fragment binds its layout's viewState variable to a
 * ResetSuccessViewModel, then in onViewCreated observes the view model's boolean event and
 * collects its branding flow, both tied to the view lifecycle. Branding is requested last, once
 * its collector is running.
 */
package com.calrizo.authentication.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.authflow.BaseFragment
import app.authflow.ResetSuccessBrandingCollector
import app.authentication.viewmodel.ResetSuccessViewModel
import com.openaccess.R
import app.explorer.BaseViewModel
import app.ui.binding.HeaderButtonBinding as LayoutResetPasswordSuccessBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import observers.ResetSuccessObserver
import app.files.SingleUseEvent
import app.branding.BrandStateProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetSuccessView : BaseFragment() {

    lateinit var binding: LayoutResetPasswordSuccessBinding
    /**
     * Scoped to this fragment through Koin's viewModel delegate.
     */
    private val viewModel: ResetSuccessViewModel by viewModel()

    override fun viewId() = R.id.resetSuccessView
    override fun baseViewModel(): BaseViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutResetPasswordSuccessBinding.inflate(inflater, container, false)
        binding.viewState = viewModel
        // Lets LiveData used in the binding expressions keep the layout up to date while the view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, which exists here because onCreateView has already
        // run; the observer is dropped when the view is destroyed.
        viewModel.booleanEvent.observe(viewLifecycleOwner, ResetSuccessObserver(this, 13))
        // The cast fits the collector to onEach's suspend parameter; launchIn on the view
        // lifecycle scope cancels collection when the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        viewModel.brandingFlow.onEach(ResetSuccessBrandingCollector(this, null) as suspend (SingleUseEvent<BrandStateProvider.BrandState>) -> Unit).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.requestToApplyBranding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
