package music.usecase

import app.cast.PlaybackTarget
import app.result.Result
import com.calrizo.music.domain.entity.MusicFileEntity
import com.calrizo.objects.MusicMetadata
import kotlinx.coroutines.flow.Flow

/**
 * The music use cases behind the player and playlist screens (MusicPlayerUseCase carries them
 * out): playback tracking and the stored playlist.
 */
interface MusicPlayer {
    /**
     * Records that playback started on the given target.
     */
    suspend fun onMusicPlayed(playbackTarget: PlaybackTarget)

    /**
     * The stored playlist as music files.
     */
    suspend fun getPlaylist(): List<MusicFileEntity>

    suspend fun removeFromPlaylist(ids: List<String>)

    suspend fun clearPlaylist()

    /**
     * Clears the stored playlist, emitting whether it reads empty afterwards.
     */
    fun deletePlaylist(): Flow<Result<Boolean>>

    /**
     * Adds the files to the server's playlist and stores the tracks it returns.
     */
    suspend fun addToPlaylist(
        sourceRemoteId: String,
        sourceType: Int,
        usedCapacity: Int?,
        keepFileEntity: String,
        usedSpace: List<String>,
    ): Flow<Result<List<MusicMetadata>>>

    /**
     * The events the music use cases hand to their analytics gateway.
     */
    sealed class AnalyticsEvent {
        data class PlaybackStarted(val target: String) : AnalyticsEvent()
        data class PlaylistAdded(val provider: String, val multiple: Boolean) : AnalyticsEvent()
    }
}
