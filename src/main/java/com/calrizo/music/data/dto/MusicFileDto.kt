/*
 * Describes one music file; the tag fields may be absent in the data.
 */
package com.calrizo.music.data.dto

data class MusicFileDto(
    val fileId: String,
    val title: String? = null,
    val artist: String? = null,
    val albumArtists: String? = null,
    val albumTitle: String? = null,
    val year: String? = null,
    val genre: String? = null,
    @Transient
    var accountId: Int,
)
