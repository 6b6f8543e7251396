package com.calrizo.authentication.data.dto

/**
 * Container DTO that holds basic account information and white-label features in a single object.
 *
 * This DTO combines core account data from [AccountResponseDTO] with white-label feature
 * configurations from [WhiteLabelFeatureDTO].
 */
data class AccountWithWhitelabelFeatures(
    val basicInfo: AccountResponseDTO,
    val whiteLabelFeatures: WhiteLabelFeatureDTO
)
