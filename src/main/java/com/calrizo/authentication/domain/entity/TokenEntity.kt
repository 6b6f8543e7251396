/*
 * Holds nullable session, auth and refresh tokens; clear() sets all three back to null.
 */
package com.calrizo.authentication.domain.entity

import java.io.Serializable

class TokenEntity(
    var sessionToken: String? = null,
    var authToken: String? = null,
    var refreshToken: String? = null
) : Serializable {

    fun clear() {
        sessionToken = null
        authToken = null
        refreshToken = null
    }
}
