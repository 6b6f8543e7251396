package music.usecase

import app.cast.PlaybackTarget
import com.calrizo.music.domain.entity.MusicFileEntity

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
}
