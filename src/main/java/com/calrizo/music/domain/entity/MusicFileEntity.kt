package com.calrizo.music.domain.entity

import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.objects.MusicMetadata

/**
 * A music track: a file entity with the track's tag data (title, artist, album) when the server
 * has read it. Equality stays that of FileEntity, by id.
 */
class MusicFileEntity : FileEntity() {

    var metaData: MusicMetadata? = null

    /**
     * Takes the track's id, title as name, and tag data from a playlist row.
     */
    fun fromMusicInformation(info: MusicMetadata): MusicFileEntity {
        id = info.fileId
        name = info.title ?: ""
        metaData = info
        return this
    }
}
