/*
 * Fills the two-factor screen's LiveData for the active mode with titles, a flag computed from
 * supported2faModes, a switch label, a maximum code length and an input hint sent on the event
 * channel. An unknown mode blanks the fields and shows a generic error instead. The mode is then
 * saved in savedState and a ClearHint event is sent.
 */
package app.authentication.viewmodel

import com.openaccess.R
import auth2.OtpType
import auth.state.HintState

internal suspend fun ChallengeViewModel.bindLayoutData() {
    when (active2faMode) {
        OtpType.TOTP -> {
            stepTitle.value =
                R.string.twofa_screen_title_totp
            stepSubtitle.value =
                R.string.twofa_screen_sub_title_totp
            // Splits the supported modes on comma, semicolon, space or bar and looks for an exact
            // OTP token. So "TOTP,OTP" gives true but "TOTP" gives false, where a plain substring
            // check would match inside TOTP.
            loadingFlag.value =
                supported2faModes.split(',', ';', ' ', '|').any { it.trim().equals("OTP", ignoreCase = true) }
            resendCountdown.value =
                R.string.twofa_switch_recovery_mode_label

            retryCount.value =
                resourceProvider.getIntegerValue(R.integer.verification_code_max_length)

            this@bindLayoutData.eventChannel.send(
                HintState.SetHint(
                    resourceProvider.getStringResource(R.string.twofa_input_code_legend_label),
                    resourceProvider.getStringResource(R.string.twofa_input_code_hint_totp)
                )
            )
        }

        OtpType.OTP -> {
            stepTitle.value =
                R.string.twofa_screen_title_otp
            stepSubtitle.value =
                R.string.twofa_screen_sub_title_otp
            // This is a substring check: "OTP|TOTP" gives true and "OTP" gives false.
            loadingFlag.value =
                supported2faModes.contains("TOTP", ignoreCase = true)
            resendCountdown.value =
                R.string.twofa_switch_authentication_mode_label

            retryCount.value =
                resourceProvider.getIntegerValue(R.integer.recovery_code_max_length)

            this@bindLayoutData.eventChannel.send(
                HintState.SetHint(
                    resourceProvider.getStringResource(R.string.twofa_input_code_legend_label),
                    resourceProvider.getStringResource(R.string.twofa_input_code_hint_otp)
                )
            )
        }

        else -> {
            stepTitle.value = 0
            stepSubtitle.value = 0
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

    // Runs for every mode, the unknown one included, and follows any SetHint sent above.
    savedState["key_local_2fa_mode"] = active2faMode
    eventChannel.send(HintState.ClearHint.INSTANCE)
}
