/*
 * Keeps a local music playlist in the UploadDao store and adds tracks to a remote playlist through
 * the metadata API. The local operations catch every exception and log it, so clears and deletes
 * fail silently and reads fall back to an empty list. Adding builds a NetworkBoundResource whose
 * callbacks call the API, parse the string body, stamp and store the returned files, then read the
 * table back and map it to MusicMetadata for the returned flow.
 */
package music.repository

import app.convert.TwoWayListConverter
import app.login.ResponseMapper
import app.result.NetworkBoundResource
import app.result.Result
import com.calrizo.music.data.dto.AddToPlaylistRequest
import com.calrizo.music.data.dto.MusicFileDto
import com.calrizo.music.data.dto.MusicFilesDto
import com.calrizo.objects.MusicMetadata
import music.playlist.UploadDao
import kotlinx.coroutines.flow.Flow
import com.google.gson.Gson as JsonParser
import logging.log
import retrofit2.Response as HttpResponse
import playlistapi.MusicMetadataApi

class MusicRepository(
    private val api: MusicMetadataApi,
    private val gson: JsonParser,
    private val dao: UploadDao,
    private val musicFileMapper: TwoWayListConverter<MusicFileDto, MusicMetadata>
) : ResponseMapper(), MusicRepositoryContract {
    override suspend fun clearPlaylist() {
        try {
            dao.clear()
        } catch (e: Exception) {
            log(e, "Failed to clear music playlist")
        }
    }

    override suspend fun delete(musicIds: List<String>) {
        try {
            dao.deleteByIds(musicIds)
        } catch (e: Exception) {
            log(e, "Failed to delete musics from playlist")
        }
    }

    override suspend fun getMusicPlaylist(): List<MusicMetadata> {
        return try {
            val playlist = dao.getAll()
            musicFileMapper.convert(playlist)
        } catch (e: Exception) {
            log(e, "Unable to get music playlist from database")
            // An empty list here cannot be told apart from a playlist that really is empty.
            emptyList()
        }
    }

    override suspend fun addToPlaylist(
        playlistId: String,
        accountId: Int,
        folderId: Int?,
        musicIds: List<String>
    ): Flow<Result<List<MusicMetadata>>> {
        return object : NetworkBoundResource<List<MusicMetadata>, String, List<MusicFileDto>>() {
            override suspend fun callApi(): HttpResponse<String> {
                return api.addToPlaylist(
                    playlistId,
                    accountId,
                    folderId,
                    AddToPlaylistRequest(musicIds)
                )
            }

            /**
             * Every returned file is tagged with the caller's accountId before insertion, so the
             * stored rows carry the account that added them.
             */
            override suspend fun saveCallResult(value: List<MusicFileDto>) {
                value.apply {
                    for (item in this)
                        item.accountId = accountId
                    dao.insertAll(this)
                }
            }

            override fun convertResponse(response: HttpResponse<String>): Result<List<MusicFileDto>> {
                // The body is first tried as a plain list of files through the inherited parser; a
                // non-null result is returned as is.
                val musics = parseTypedResponse<List<MusicFileDto>>(response)
                if (musics != null)
                    return musics
                // Otherwise the body is read as a wrapper object and its musics list becomes the
                // successful result.
                val musicFilesDto = gson.fromJson<MusicFilesDto>(
                    response.body(),
                    MusicFilesTypeToken().type
                )
                return Result.Success(musicFilesDto.musics)
            }

            override suspend fun loadFromDb(): List<MusicFileDto>? {
                return dao.getAll()
            }

            /**
             * The unchecked cast assumes the value came from loadFromDb; a null value passes
             * through as null.
             */
            override fun transformLocal(value: Any?): List<MusicMetadata>? {
                return (value as List<MusicFileDto>?)?.run { musicFileMapper.convert(this) }
            }

        }.buildAsFlow()
    }

    companion object
}
