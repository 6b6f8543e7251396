/*
 * Lists root sections and gives each two string forms: a lowercase key shared by a section and its
 * search variant, and a display title. A constant with no mapping gets an empty string from either
 * method.
 */
package com.calrizo.core.utils

enum class RootType() {
    UNKNOWN,
    BRIEFCASE,
    BACKUP,
    TEAM_FOLDERS,
    MUSIC,
    SHARED,
    BRIEFCASE_SEARCH,
    BACKUP_SEARCH,
    TEAM_FOLDERS_SEARCH,
    DASHBOARD,
    FILE_DETAILS;

    fun getFormattedName(): String {
        when (this) {
            BRIEFCASE, BRIEFCASE_SEARCH -> return "briefcase"
            BACKUP, BACKUP_SEARCH -> return "backup"
            TEAM_FOLDERS, TEAM_FOLDERS_SEARCH -> return "teamfolders"
            else -> {}
        }
        return ""
    }

    fun getDisplayName(): String {
        when (this) {
            BRIEFCASE -> return "Briefcase"
            TEAM_FOLDERS -> return "Team Folders"
            MUSIC -> return "Music"
            SHARED -> return "Sharing"
            // DASHBOARD shows as "Side Panel"; the search variants, BACKUP, and UNKNOWN fall
            // through to an empty string.
            DASHBOARD -> return "Side Panel"
            FILE_DETAILS -> return "File Details"
            else -> {}
        }
        return ""
    }

    companion object {
        private val map: Map<String, RootType> = values().associateBy(RootType::name)
    }
}
