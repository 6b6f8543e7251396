package com.calrizo.music.domain.entity

import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.objects.MusicMetadata

/**
 * A music track: a file entity with the track's tag data (title, artist, album) when the server
 * has read it. Equality stays that of FileEntity, by id.
 */
class MusicFileEntity : FileEntity() {

    var metaData: MusicMetadata? = null
}
