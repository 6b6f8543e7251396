/*
 * Holds per-account feature flags; every flag defaults to false and the account id to zero.
 */
package com.calrizo.authentication.data.dto

/**
 * uniqueId sits in the class body, so equals, hashCode, copy and toString ignore it.
 */
data class WhiteLabelFeatureDTO(
    val userAccountId: Int = 0,
    val loginPermitted: Boolean = false,
    val hasBriefcase: Boolean = false,
    val hasBackup: Boolean = false,
    val hasShared: Boolean = false,
    val hasMusic: Boolean = false,
    val hasMusicPlayer: Boolean = false,
    val hasStreaming: Boolean = false,
    val hasSendToApp: Boolean = false,
    val hasTeamFolders: Boolean = false,
    val hasResellerCobranding: Boolean = false,
    val hasResellerWhiteLabel: Boolean = false
) { var uniqueId: Int = 0 }
