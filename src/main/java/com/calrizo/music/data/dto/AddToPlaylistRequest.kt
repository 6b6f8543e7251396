/*
 * Request body that Gson serializes as a fileIds list of files to add.
 */
package com.calrizo.music.data.dto

import com.google.gson.annotations.SerializedName

data class AddToPlaylistRequest(
    @SerializedName("fileIds") val fileIds: List<String>,
)
