package com.calrizo.authentication.data.dto

/**
 * Contains the device's SDK version, brand and OS version
 */
data class DeviceDetailsDTO(
    val sdkVersion: Int,
    val brand: String,
    val osVersion: String
)
