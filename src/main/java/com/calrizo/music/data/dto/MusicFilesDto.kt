package com.calrizo.music.data.dto

import z9.SerializedName

/**
 * Maps the response's "resourceList" array onto musics.
 */
data class MusicFilesDto(
    @SerializedName("resourceList") val musics: List<MusicFileDto>,
)
