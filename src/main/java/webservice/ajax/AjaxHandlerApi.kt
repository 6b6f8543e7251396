/*
 * Declares Retrofit GET calls to the webservicefiles host of a given domain. They list backup
 * sets, delete one by ID, and disable a client by ID. Each call returns the raw body as a String
 * Response.
 */
package webservice.ajax

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AjaxHandlerApi {

    /**
     * Retrofit puts the domain argument into the {domain} placeholder of this absolute URL's host.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=GetBackupSets")
    suspend fun fetchBackupSets(@Path("domain") domain: String): Response<String>

    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=DeleteBackupSet")
    suspend fun deleteBackupSet(@Path("domain") domain: String, @Query("ID") backupId: String): Response<String>

    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=DisableClient")
    suspend fun disableClient(@Path("domain") domain: String, @Query("ID") clientId:String): Response<String>
}
