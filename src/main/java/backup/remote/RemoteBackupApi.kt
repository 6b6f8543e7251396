/*
 * Declares the Retrofit calls used for remote backup: one asks the account service to create a
 * named backup folder, one creates or fetches a device folder, and one streams a file upload.
 * Every endpoint is a full URL whose host is filled in from the domain arguments on each call, so
 * the client's base URL does not choose these hosts.
 */
package backup.remote

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface RemoteBackupApi {

    @Headers(
        "Content-type: application/json",
        "Accept: application/json"
    )
    @POST("https://{subDomain}.{domain}/WebService/Accounts/{accountId}/sollanor")
    suspend fun createSollaNor(
        @Path("subDomain") subDomain: String, @Path("domain") domain: String, @Path("accountId") accountId: Int,
        @Body params: Map<String, String>
    ): Response<String>

    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=CreateFolder")
    suspend fun createFolder(
        @Path("domain") domain: String,
        @Query("ParentID") parentId: String,
        @Query("Name") deviceName: String,
        @Query("getIfExists") getIfExists: Boolean = true
    ): Response<String>

    @POST("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=UploadDataStreamWithPath")
    suspend fun uploadDataStream(
        @Path(value = "domain") domain: String,
        @Query("RootId") rootId: String,
        @Query(value = "FileName", encoded = true) uploadAsName: String,
        @Query("FileLength") uploadFileSize: Long,
        @Query(value = "Path", encoded = true) uploadPath: String,
        @Body filePart: RequestBody
    ): Response<String>
}
