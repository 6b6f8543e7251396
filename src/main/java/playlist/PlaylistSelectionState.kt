package playlist

import com.calrizo.music.domain.entity.MusicFileEntity

/**
 * The tracks known to be in the playlist this session: the use case adds what it reads from the
 * store, and the add-to-playlist dialog what the server added, so repeated adds are told apart.
 */
class PlaylistSelectionState {
    val items: MutableList<MusicFileEntity> = ArrayList()
    val files: MutableList<MusicFileEntity> = ArrayList()
}
