/*
 * Declares Retrofit GET calls to a file web service whose host is built from a domain argument.
 * Eight calls go to one AjaxHandler.ashx endpoint, where fixed Type and Method query parameters in
 * the URL pick the operation. Thumbnails and search page count use path-style URLs instead. Every
 * call is a suspend function returning the raw Response<String>, so status checks and body parsing
 * are left to callers. That return type needs a Retrofit converter that can produce String.
 */
package app.files.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FileServiceApi {

    @GET("https://webservicefiles.{domain}/configuration/support/thumbnails")
    suspend fun fetchThumbnails(
        @Path("domain") domain: String
    ): Response<String>

    /**
     * Optional extras in optionalQuery are appended after the fixed Type and Method parameters;
     * leaving it out adds nothing.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=RollbackVersion")
    suspend fun rollbackVersion(
        @Path("domain") domain: String,
        @Query("ID") fileId: String,
        @Query("VersionID") versionId: String,
        @QueryMap optionalQuery: Map<String, String> = emptyMap()
    ): Response<String>

    /**
     * Retrofit adds ID after the fixed Type and Method, followed by any optionalQuery entries in
     * map order.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=GetFileByID")
    suspend fun getFileById(
        @Path("domain") domain: String,
        @Query("ID") fileId: String,
        @QueryMap optionalQuery: Map<String, String> = emptyMap()
    ): Response<String>

    /**
     * accountId is written as a decimal path segment, for example 42 gives /accounts/42/. The two
     * flags are sent as "true" or "false".
     */
    @GET("https://webservicefiles.{domain}/accounts/{accountId}/search/{rootType}/numpages")
    suspend fun searchPageCount(
        @Path("domain") domain: String,
        @Path("accountId") accountId: Int,
        @Path("rootType") rootType: String,
        @Query("fileName") searchString: String,
        @Query("includeDeleted") includeDeleted: Boolean,
        @Query("includeHidden") includeHidden: Boolean
    ): Response<String>

    /**
     * Both the item ID and its RowVersion string must be supplied; the value is passed through
     * unchanged.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=DeleteItem")
    suspend fun deleteItem(
        @Path("domain") domain: String,
        @Query("ID") id: String,
        @Query("RowVersion") rowVersion: String,
        @QueryMap optionalQuery: Map<String, String> = emptyMap()
    ): Response<String>

    /**
     * There is no QueryMap here, so callers cannot add extra parameters; Page selects which result
     * page is returned.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=FindFilesByNameList")
    suspend fun findFilesByName(
        @Path("domain") domain: String,
        @Query("SearchString") searchString: String,
        @Query("Backup") isBackup: Boolean,
        @Query("Page") page: Int
    ): Response<String>

    /**
     * GetIfExists is sent as "true" or "false" along with the parent and name.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=CreateFolder")
    suspend fun createFolder(
        @Path("domain") domain: String,
        @Query("ParentID") parentId: String,
        @Query("Name") folderName: String,
        @Query("GetIfExists") getIfExists: Boolean
    ): Response<String>

    /**
     * Takes only the item ID plus optional extras, the same shape as getFileById.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=GetVersionList")
    suspend fun getVersionList(
        @Path("domain") domain: String,
        @Query("ID") id: String,
        @QueryMap optionalQuery: Map<String, String> = emptyMap()
    ): Response<String>


    /**
     * One request carries the new parent, the row version and the name, so moving and renaming are
     * a single call.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=MoveItem")
    suspend fun moveItem(
        @Path("domain") domain: String,
        @Query("ID") id: String,
        @Query("ParentID") parentId: String,
        @Query("RowVersion") rowVersion: String,
        @Query("Name") newFileName: String,
        @QueryMap optionalQuery: Map<String, String> = emptyMap()
    ): Response<String>

    /**
     * Paging is controlled by both Page and PageSize. LinkedAccountID is sent as a decimal string,
     * and no extra parameters can be added.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=GetFileList")
    suspend fun getFileList(
        @Path("domain") domain: String,
        @Query("LinkedAccountID") linkedAccountId: Int,
        @Query("ParentID") parentId: String,
        @Query("Backup") isBackup: Boolean,
        @Query("Page") page: Int,
        @Query("PageSize") itemsPerPage: Int
    ): Response<String>
}
