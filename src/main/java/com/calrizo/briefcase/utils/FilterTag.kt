/*
 * Tags file rows with the search context they came from; fromRootType maps the three browsing
 * roots to NONE and each search root, plus SHARED, to its own tag.
 */
package com.calrizo.briefcase.utils

import com.calrizo.core.utils.RootType

enum class FilterTag(val tag: Int) {
    NONE(0),
    SEARCH_BRIEFCASE(1),
    SEARCH_DEVICES(2),
    SEARCH_TEAM_FOLDERS(3),
    SEARCH_SHARED(4),
    SEARCH_UNKNOWN(5);

    companion object {
        /**
         * Reverse lookup from a stored integer tag to its constant; an integer with no constant
         * gives null.
         */
        val map = values().associateBy(FilterTag::tag)

        fun fromRootType(root: RootType): FilterTag {
            return when(root) {
                RootType.BRIEFCASE -> NONE
                RootType.BACKUP -> NONE
                RootType.TEAM_FOLDERS -> NONE
                RootType.BRIEFCASE_SEARCH -> SEARCH_BRIEFCASE
                RootType.BACKUP_SEARCH -> SEARCH_DEVICES
                RootType.TEAM_FOLDERS_SEARCH -> SEARCH_TEAM_FOLDERS
                RootType.SHARED -> SEARCH_SHARED
                else -> SEARCH_UNKNOWN
            }
        }
    }
}
