/*
 * Gson serializes the device details under the JSON key client.
 */
package com.calrizo.authentication.data.dto

import com.google.gson.annotations.SerializedName

data class TokenRequestDTO(
    @SerializedName("client")
    val device: DeviceInfoDTO
)
