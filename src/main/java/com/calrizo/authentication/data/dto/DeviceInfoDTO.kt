/*
 * Device description whose uniqueId serializes under "id"; type defaults to "Android" unless
 * given.
 */
package com.calrizo.authentication.data.dto

import com.google.gson.annotations.SerializedName

data class DeviceInfoDTO(
    @SerializedName("id")
    val uniqueId: String,
    val name: String,
    val type: String = "Android",
    val details: String
)
