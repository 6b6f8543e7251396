package music.repository

import app.result.Result
import com.calrizo.objects.MusicMetadata
import kotlinx.coroutines.flow.Flow

/**
 * The music playlist store that the use cases reach: the tbl_music_playlist rows and the server's
 * add-to-playlist call (MusicRepository carries it out).
 */
interface MusicRepositoryContract {
    suspend fun clearPlaylist()

    suspend fun delete(musicIds: List<String>)

    suspend fun getMusicPlaylist(): List<MusicMetadata>

    suspend fun addToPlaylist(
        playlistId: String,
        accountId: Int,
        folderId: Int?,
        musicIds: List<String>
    ): Flow<Result<List<MusicMetadata>>>
}
