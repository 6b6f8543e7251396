/*
 * Carries both tokens, a status code and the expiry kept as text.
 */
package com.calrizo.authentication.data.dto

data class TokenResponseDTO(
    val refreshToken: String,
    val statusCode: Int,
    val token: String,
    val expiry: String
)
