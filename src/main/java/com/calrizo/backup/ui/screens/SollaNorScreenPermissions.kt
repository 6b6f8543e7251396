package com.calrizo.backup.ui.screens

import androidx.lifecycle.lifecycleScope
import app.sollanor.ObservePermissionsBanner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import permission.request.PermissionState
import permission.request.PermissionUtils

/**
 * The backup's media permissions on the backup screen: the view model's permission events drive
 * the bottom banner and the controls (ObservePermissionsBanner); the state is reported once the
 * banner listens.
 */
internal fun SollaNorScreen.observePermissionsBanner() {
    viewLifecycleOwner.lifecycleScope.launch { ObservePermissionsBanner(this@observePermissionsBanner)(this) }
    reportPermissionState(answered = false)
}

/** Reports the permissions' state once the banner's observer collects the view model's events. */
internal fun SollaNorScreen.reportPermissionState(answered: Boolean) = viewLifecycleOwner.lifecycleScope.launch {
    viewModel.permissionSubscriptions.first { it > 0 }
    viewModel.onPermissionsRequestStateReceived(permissionState(answered))
}

/**
 * GRANTED when none is denied; after an answer, denied ones the system would not ask for again
 * mean "never ask again"; before one, they are asked for.
 */
internal fun SollaNorScreen.permissionState(answered: Boolean): PermissionState {
    val denied = PermissionUtils.getDeniedPermissions(requireContext())
    return when {
        denied.isEmpty() -> PermissionState.GRANTED
        !answered || denied.any { shouldShowRequestPermissionRationale(it) } -> PermissionState.SHOW_RATIONALE
        else -> PermissionState.NEVER_ASK_AGAIN
    }
}
