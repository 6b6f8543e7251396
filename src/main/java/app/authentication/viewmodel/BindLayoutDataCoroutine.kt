package app.authentication.viewmodel

import com.openaccess.R
import helpers.ChallengeMode
import auth.state.HintState

internal suspend fun ChallengeViewModel.bindLayoutData() {
    when (active2faMode) {
        ChallengeMode.TOTP -> {
            uiTitle.value =
                R.string.twofa_screen_title_totp
            uiSubtitle.value =
                R.string.twofa_screen_sub_title_totp
            // The flag comes from whether supported2faModes contains the other mode's name,
            // ignoring case.
            loadingFlag.value =
                supported2faModes.contains("OTP", ignoreCase = true)
            resendCountdown.value =
                R.string.twofa_switch_recovery_mode_label

            // Holds the configured maximum code length for the active mode.
            retryCount.value =
                resourceProvider.getInteger(R.integer.verification_code_max_length)

            this@bindLayoutData.eventChannel.send(
                HintState.SetHint(
                    resourceProvider.getString(R.string.twofa_input_code_legend_label),
                    resourceProvider.getString(R.string.twofa_input_code_hint_totp)
                )
            )
        }

        ChallengeMode.OTP -> {
            uiTitle.value =
                R.string.twofa_screen_title_otp
            uiSubtitle.value =
                R.string.twofa_screen_sub_title_otp
            loadingFlag.value =
                supported2faModes.contains("TOTP", ignoreCase = true)
            resendCountdown.value =
                R.string.twofa_switch_authentication_mode_label

            retryCount.value =
                resourceProvider.getInteger(R.integer.recovery_code_max_length)

            this@bindLayoutData.eventChannel.send(
                HintState.SetHint(
                    resourceProvider.getString(R.string.twofa_input_code_legend_label),
                    resourceProvider.getString(R.string.twofa_input_code_hint_otp)
                )
            )
        }

        else -> {
            // For an unrecognised mode, every field is reset and retryCount is set to -1 before
            // the error dialog is shown.
            uiTitle.value = 0
            uiSubtitle.value = 0
            hint.value = ""
            loadingFlag.value = false
            resendCountdown.value = 0
            retryCount.value = -1

            showErrorMessage(
                this,
                msgResId = R.string.unknown_error_message
            )
        }
    }

    // Runs after every branch, including the error one. Any reader must use the same
    // key_local_2fa_mode key.
    savedState["key_local_2fa_mode"] = active2faMode
    eventChannel.send(HintState.ClearHint)
}
