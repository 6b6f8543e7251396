package music.selection

import androidx.recyclerview.selection.ItemKeyProvider
import app.music.explorer.MusicPlayerListAdapter
import com.calrizo.music.domain.entity.MusicFileEntity

/**
 * Selection keys of the player's track list: each row's track, at its place in the list the
 * adapter shows.
 */
class MusicItemKeyProvider(private val adapter: MusicPlayerListAdapter) :
    ItemKeyProvider<MusicFileEntity>(SCOPE_MAPPED) {

    override fun getKey(position: Int): MusicFileEntity? = adapter.files.getOrNull(position)

    override fun getPosition(key: MusicFileEntity): Int = adapter.files.indexOf(key)
}
