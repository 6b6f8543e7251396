/*
 * Maps integer codes 1 to 11, plus -1, to account types through a lookup built from values().
 * fromValue returns INVALID for any other code, such as 0 or 12.
 */
package com.calrizo.authentication.utils

enum class AccountType(
    val value: Int,
) {

    TRIAL(0x01),

    STANDARD(0x02),

    ENTERPRISE(0x03),

    SHARING(0x04),

    PRO(0x05),

    TESTING(0x06),

    BETA(0x07),

    BUSINESS_MASTER(0x08),

    BUSINESS_SUB(0x09),

    CALRIZO(0x0a),

    BUSINESS_SHARING(0x0b),

    INVALID( -0x01);

    companion object {

        fun fromValue(value: Int): AccountType =
            map.getOrElse(value) { INVALID }

        private val map = values().associateBy(AccountType::value)
    }
}
