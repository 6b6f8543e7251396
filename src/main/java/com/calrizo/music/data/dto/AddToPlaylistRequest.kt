package com.calrizo.music.data.dto

import z9.SerializedName

/**
 * Request body listing the ids of the files to add to a playlist.
 */
data class AddToPlaylistRequest(
    @SerializedName("fileIds") val fileIds: List<String>,
)
