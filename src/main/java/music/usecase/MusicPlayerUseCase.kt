/*
 * Runs music player operations by delegating to the repository, sending analytics events and
 * copying the loaded playlist into the shared selection state. addToPlaylist tracks an event, then
 * returns the repository's flow, re-wrapping successes and turning thrown exceptions into an
 * unknown-exception result. getPlaylist converts stored records to file entities and appends them
 * to the selection state.
 */
package music.usecase

import app.cast.PlaybackTarget
import app.maintenance.AnalyticsGateway
import app.result.Result
import com.calrizo.music.domain.entity.MusicFileEntity
import com.calrizo.objects.MusicMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import playlist.PlaylistSelectionState as MusicPlaylist
import music.repository.MusicRepositoryContract as MusicRepository

internal class MusicPlayerUseCase(
    private val repository: MusicRepository,
    private val musicPlaylist: MusicPlaylist,
    private val musicAnalyticsGateway: AnalyticsGateway<MusicPlayer.AnalyticsEvent>,
) : MusicPlayer {
    override suspend fun onMusicPlayed(playbackTarget: PlaybackTarget) {
        withContext(Dispatchers.IO) {
            // Failures while tracking are ignored.
            runCatching {
                // Only the target's label goes into the event.
                musicAnalyticsGateway.track(MusicPlayer.AnalyticsEvent.PlaybackStarted(playbackTarget.label))
            }
        }
    }

    override suspend fun addToPlaylist(
        sourceRemoteId: String,
        sourceType: Int,
        usedCapacity: Int?,
        keepFileEntity: String,
        usedSpace: List<String>,
    ): Flow<Result<List<MusicMetadata>>> {
        // The event is tracked when this is called, before the returned flow is collected. Its
        // flag is true only when more than one entry is given, e.g. two entries give true and one
        // gives false.
        musicAnalyticsGateway.track(
            MusicPlayer.AnalyticsEvent.PlaylistAdded(keepFileEntity, usedSpace.size > 1),
        )
        // The catch applies only to exceptions from the repository flow and the transform, not to
        // those thrown by the collector.
        return repository.addToPlaylist(sourceRemoteId, sourceType, usedCapacity, usedSpace)
            .transform { result ->
                // Successful results are re-wrapped, everything else is passed on unchanged.
                when (result) {
                    is Result.Success -> emit(Result.Success(result.data))
                    else -> emit(result)
                }
            }
            .catch { emit(Result.UnknownException() as Result<List<MusicMetadata>>) }
    }

    override suspend fun getPlaylist(): List<MusicFileEntity> = repository.getMusicPlaylist()
        .map { musicInformation ->
            MusicFileEntity().fromMusicInformation(musicInformation)
        }.also {
            // The same entities go into both lists, appended after any existing entries.
            musicPlaylist.items.addAll(it)
            musicPlaylist.files.addAll(it)
        }

    override suspend fun removeFromPlaylist(ids: List<String>) = repository.delete(ids)

    override suspend fun clearPlaylist() = repository.clearPlaylist()

    /**
     * Clears the stored playlist; true when the table reads empty afterwards (the repository
     * swallows its own failures).
     */
    override fun deletePlaylist(): Flow<Result<Boolean>> = flow {
        repository.clearPlaylist()
        // Reads the playlist again after clearing, so the emitted value reflects the stored state.
        emit(Result.Success(repository.getMusicPlaylist().isEmpty()))
    }
}
