/*
 * Ping payload of device, OS and app details, serialized with Gson under capitalised keys.
 */
package com.calrizo.authentication.data.dto

import com.google.gson.annotations.SerializedName

/**
 * Only deviceType lacks an annotation and keeps its own name as key; it defaults to "Android".
 */
data class PingRequestDTO(
    @SerializedName("Identifier")
    val deviceId: String,
    val deviceType: String = "Android",

    // OS and API information
    @SerializedName("OSVersion")
    val osVersion: String,
    @SerializedName("OSApiLevel")
    val osApi: Int,

    // Application and device information
    @SerializedName("AppVersion")
    val appVersion: String,
    @SerializedName("Model")
    val model: String,
    
    @SerializedName("Manufacturer")
    val manufacturer: String,
    @SerializedName("Flavour")
    val flavor: String
)
