/*
 * Retrofit endpoint that posts an AddToPlaylistRequest body to the music metadata URL built from
 * domain and accountId, and Retrofit leaves sharingAccountId out of the query when it is null.
 */
package playlistapi

import com.calrizo.music.data.dto.AddToPlaylistRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MusicMetadataApi {
    @POST("https://webservicefiles.{domain}/Accounts/{accountId}/metadata/music")
    suspend fun addToPlaylist(
        @Path("domain") domain: String,
        @Path("accountId") accountId: Int,
        @Query("sharingAccountId") sharingAccountId: Int?,
        @Body fileIds: AddToPlaylistRequest
    ): Response<String>
}
