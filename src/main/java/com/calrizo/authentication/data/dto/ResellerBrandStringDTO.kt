package com.calrizo.authentication.data.dto

/**
 * Data Transfer Object representing a string from reseller brand configurations.
 *
 * Each string has a key (identifier), value (the actual text), and type.
 */
data class ResellerBrandStringDTO(
    val key: String,
    val value: String,
    val type: String
)
