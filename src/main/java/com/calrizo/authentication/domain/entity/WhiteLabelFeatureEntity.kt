/*
 * Holds eleven feature flags, all false by default, that decide which white-label features an
 * account may use. They are filled from either a WhiteLabelFeatureDTO or a legacy
 * EntityLookupContinuation. Each fill method overwrites only the flags its source carries and
 * leaves the rest as they were.
 */
package com.calrizo.authentication.domain.entity

import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO
import legacy.EntityLookupContinuation
import java.io.Serializable

class WhiteLabelFeatureEntity : Serializable {

    var isBriefcaseEnabled: Boolean = false
    var isBackupEnabled: Boolean = false
    var isSharingEnabled: Boolean = false
    var isMusicEnabled: Boolean = false
    var isMusicPlayerEnabled: Boolean = false
    var isLoginPermitted: Boolean = false
    var isStreamingEnabled: Boolean = false
    var isSendToAppEnabled: Boolean = false
    var isTeamsFolderEnabled = false
    var isResellerCoBrandingEnabled = false
    var isResellerWhiteLabelEnabled = false

    /**
     * A null dto changes nothing; otherwise all eleven flags are copied, each mapped from its own
     * DTO field name.
     */
    fun fromDTO(dto: WhiteLabelFeatureDTO?) {
        dto?.apply {
            isBackupEnabled = hasBackup
            isBriefcaseEnabled = hasBriefcase
            isMusicEnabled = hasMusic
            isMusicPlayerEnabled = hasMusicPlayer
            isStreamingEnabled = hasStreaming
            isResellerCoBrandingEnabled = hasResellerCobranding
            isResellerWhiteLabelEnabled = hasResellerWhiteLabel
            isSharingEnabled = hasShared
            isTeamsFolderEnabled = hasTeamFolders
            isLoginPermitted = loginPermitted
            isSendToAppEnabled = hasSendToApp
        }
    }

    /**
     * Copies only eight flags, so isMusicPlayerEnabled, isStreamingEnabled and isSendToAppEnabled
     * keep their earlier values; a null continuation changes nothing.
     */
    fun fromLegacyAccount(continuation: EntityLookupContinuation?) {
        continuation?.apply {
            isBackupEnabled = backupEnabled
            isBriefcaseEnabled = briefcaseEnabled
            isMusicEnabled = musicEnabled
            isResellerCoBrandingEnabled = resellerCoBrandingEnabled
            isResellerWhiteLabelEnabled = resellerWhiteLabelEnabled
            isSharingEnabled = sharingEnabled
            isTeamsFolderEnabled = teamsFolderEnabled
            isLoginPermitted = loginPermitted

        }
    }


}
