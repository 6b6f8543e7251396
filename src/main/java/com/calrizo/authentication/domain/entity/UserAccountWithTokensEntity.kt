/*
 * Pairs an account with its tokens; both are null until assigned.
 */
package com.calrizo.authentication.domain.entity

import java.io.Serializable

class UserAccountWithTokensEntity : Serializable {
    var tokens: TokenEntity? = null
    var userAccount: AccountEntity? = null
}
