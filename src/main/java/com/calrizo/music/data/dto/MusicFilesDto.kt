/*
 * Response wrapper that maps the JSON resourceList array onto musics.
 */
package com.calrizo.music.data.dto

import com.google.gson.annotations.SerializedName

data class MusicFilesDto(
    @SerializedName("resourceList") val musics: List<MusicFileDto>,
)
