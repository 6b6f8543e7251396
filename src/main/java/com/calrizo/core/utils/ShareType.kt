/*
 * Share visibility levels keyed by display string; map lookups are case-sensitive, so "public"
 * gives null.
 */
package com.calrizo.core.utils

enum class ShareType(val type: String) {
    NONE("None"),
    PRIVATE("Private"),
    PUBLIC("Public"),;

    companion object {
        @JvmField
        val map: Map<String, ShareType> = values().associateBy(ShareType::type)
    }
}
