package api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The transfer calls of the AjaxHandler on the account's domain: an upload sent as one multipart
 * form (the file's name travels in its "uploaded_file" part) into the folder ParentID, answered
 * with the created file's JSON or a "#" error code.
 */
interface FileTransferApi {
    @POST("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Command&Method=UploadFile")
    suspend fun upload(
        @Path("domain") domain: String,
        @Query("ParentID") parentId: String,
        @Query("FileLength") size: Long,
        @Body body: MultipartBody
    ): Response<String>
}
