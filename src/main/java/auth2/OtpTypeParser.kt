package auth2

/**
 * Reads the two-factor mode to start with from the server's list of supported modes (for example
 * "TOTP,OTP"): the authenticator-app code comes first, then the one-time recovery code; a list with
 * neither gives NONE, which means no challenge can be shown.
 */
fun parseOtpType(supported2faModes: String?): OtpType {
    val modes = supported2faModes.orEmpty()
        .split(',', ';', ' ', '|')
        .map { it.trim().uppercase() }
        .filter { it.isNotEmpty() }
    return when {
        OtpType.TOTP.name in modes -> OtpType.TOTP
        OtpType.OTP.name in modes -> OtpType.OTP
        else -> OtpType.NONE
    }
}
