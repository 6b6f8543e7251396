package api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The transfer calls of the AjaxHandler: an upload sent as one multipart form, answered with the
 * created file's JSON or a "#" error code.
 */
interface FileTransferApi {
    @POST("AjaxHandler.ashx?Type=Command&Method=UploadFile")
    suspend fun upload(
        @Query("FileName") fileName: String,
        @Query("ParentID") parentId: String,
        @Query("FileLength") size: Long,
        @Body body: MultipartBody
    ): Response<String>
}
