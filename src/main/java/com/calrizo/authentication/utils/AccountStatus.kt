/*
 * Maps integer status codes to account statuses; fromValue returns SUSPENDED for any unknown code,
 * such as 3.
 */
package com.calrizo.authentication.utils

enum class AccountStatus(
    val value: Int,
) {

    ACTIVE(0x1),

    SUSPENDED(0x2),

    CLOSED(0x4);

    companion object {

        fun fromValue(value: Int): AccountStatus =
            map.getOrElse(value) { SUSPENDED }

        private val map = values().associateBy(AccountStatus::value)
    }
}
