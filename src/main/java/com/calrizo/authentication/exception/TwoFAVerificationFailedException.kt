/*
 * Exception carrying the supported two-factor modes and whether to show the challenge screen.
 */
package com.calrizo.authentication.exception

class TwoFAVerificationFailedException(
    val supported2faModes: String,
    var showChallengeScreen: Boolean = false
) : Exception()
