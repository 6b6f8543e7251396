package sharing.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * The sharing service: the accounts whose files are shared with the signed-in user (the session
 * names the user), as a JSON list of accounts.
 */
interface SharingApi {

    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=GetSharedAccounts")
    @Headers("Content-Type: text/plain; charset=utf-8", "Accept: text/plain; charset=utf-8")
    suspend fun getSharedAccounts(@Path("domain") userId: String): Response<String>
}
