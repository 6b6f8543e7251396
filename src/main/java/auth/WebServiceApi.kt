/*
 * Declares the Retrofit HTTP calls for authentication, token refresh and deletion, session and
 * account queries, billing, feature settings and branded strings. Each call takes its host or base
 * URL as an argument instead of relying on one fixed base URL, so callers must supply it on every
 * request. Cookie-based queries pass the session cookies as a raw Cookie header, while token calls
 * send an ApiKey header. Every method except fetchTokens suspends and returns a Response, so HTTP
 * error statuses come back as unsuccessful responses rather than thrown exceptions.
 */
package auth

import com.calrizo.authentication.data.dto.AccountResponseDTO
import com.calrizo.authentication.data.dto.ResellerBrandStringDTO
import com.calrizo.authentication.data.dto.TokenRequestDTO
import com.calrizo.authentication.data.dto.TokenResponseDTO
import com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO
import com.calrizo.objects.WebServiceLoginResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WebServiceApi {
    /**
     * baseUrl is marked encoded so its slashes and scheme are inserted literally, while authToken
     * is percent-escaped by Retrofit before it becomes a path segment.
     */
    @POST("{baseUrl}/Authentication/{authToken}")
    @Headers("Content-type: application/json", "Accept: application/json")
    suspend fun authenticate(
        @Path(
            "baseUrl",
            encoded = true
        ) baseUrl: String,
        @Path("authToken") authToken: String,
        @Header("ApiKey") apiKey: String
    ): Response<WebServiceLoginResponse>

    /**
     * Type=Query is fixed in the URL and Method is appended per call, so the same handler serves
     * different queries; domain is escaped because encoded is not set.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query")
    @Headers("Content-Type: text/plain; charset=utf-8", "Accept: text/plain; charset=utf-8")
    suspend fun getWhiteLabelFeature(
        @Header("Cookie") cookies: String,
        @Path("domain") domain: String,
        @Query("AppBrandID") appBrandId: Int,
        @Query("Method") method: String,
        @Query("Platform") platform: String
    ): Response<WhiteLabelFeatureDTO>

    /**
     * Method is fixed to GetAccount in the URL, so only the cookies and domain vary between calls.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query&Method=GetAccount")
    @Headers("Content-Type: text/plain; charset=utf-8", "Accept: text/plain; charset=utf-8")
    suspend fun getAccount(
        @Header("Cookie") cookies: String,
        @Path("domain") domain: String
    ): Response<AccountResponseDTO>

    /**
     * Here domain and Username are both marked encoded, so the caller must pre-escape them;
     * Retrofit omits a query parameter whose value is null, so a null username drops Username from
     * the URL.
     */
    @GET("https://webservicefiles.{domain}/SessionHandler.ashx?Type=Query")
    @Headers("Content-Type: text/plain; charset=utf-8", "Accept: text/plain; charset=utf-8")
    suspend fun querySession(
        @Path("domain", encoded = true) host: String,
        @Query("Username", encoded = true) username: String?,
        @Query("AppBrandID") appBrandId: Int,
        @Query("Method") method: String
    ): Response<String>

    /**
     * The body type is Any?, so its shape is left entirely to the configured converter.
     */
    @GET("https://webservicefiles.{domain}/accounts/{accountId}/billing")
    suspend fun getBilling(
        @Path("domain") domain: String,
        @Path("accountId") accountId: Int,
        @Header("Cookie") cookies: String
    ): Response<Any?>

    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query")
    suspend fun queryAjaxMethod(
        @Path("domain") host: String,
        @Header("Cookie") cookies: String,
        @Query("Method") method: String
    ): Response<String>

    /**
     * tokenType is sent unchanged as the Authorization header, and every entry in headers is added
     * as a further request header.
     */
    @POST("{baseUrl}/RefreshToken")
    @Headers("Content-type: application/json", "Accept: application/json")
    suspend fun refreshToken(
        @Path(
            "baseUrl",
            encoded = true
        ) baseUrl: String,
        @Header("ApiKey") apiKey: String,
        @Header("Authorization") tokenType: String,
        @HeaderMap headers: Map<String, String>,
        @Body payload: TokenRequestDTO
    ): Response<TokenResponseDTO>

    /**
     * Retrieve all or only specified strings for the provided component name
     * @param cookies Authentication/Apps Cookie
     * @param host Reseller Domain Name
     * @param appBrandId Unique ID of the reseller account brand
     * @param component Name of the application component requesting strings
     * @return List of [ResellerBrandStringDTO] objects for use when setting the
     * application language strings
     */
    @GET("https://webservicefiles.{domain}/reselleraccounts/{brandId}/branding/{component}/strings")
    suspend fun getBrandStrings(
        @Header("Cookie") cookies: String,
        @Path("domain") host: String,
        @Path("brandId") appBrandId: Int,
        @Path("component") component: String
    ): Response<List<ResellerBrandStringDTO>>

    /**
     * Returns a Call instead of suspending, so the caller must run it with execute or enqueue and
     * can do so outside a coroutine.
     */
    @POST("{baseUrl}/refreshtoken/{refreshTokenId}/tokens")
    @Headers("Content-type: application/json", "Accept: application/json")
    fun fetchTokens(
        @Path("baseUrl", encoded = true) baseUrl: String,
        @Path("refreshTokenId") refreshTokenId: String?,
        @Header("ApiKey") apiKey: String,
        @Header("ClientId") clientId: String
    ): Call<TokenResponseDTO>

    /**
     * The refresh token is escaped into the path segment, while baseUrl is inserted as is.
     */
    @DELETE("{baseUrl}/refreshToken/{refreshToken}")
    suspend fun deleteRefreshToken(
        @Path("baseUrl", encoded = true) baseUrl: String,
        @Path("refreshToken") refreshToken: String,
        @Header("ApiKey") apiKey: String,
        @Header("ClientId") clientId: String
    ): Response<Any>

    /**
     * parameters travels as one escaped query value alongside Method, so any structure inside it
     * must be built by the caller.
     */
    @GET("https://webservicefiles.{domain}/AjaxHandler.ashx?Type=Query")
    suspend fun callAjaxHandler(
        @Path("domain") domain: String,
        @Header("Cookie") cookies: String,
        @Query("Method") method: String,
        @Query("Parameters") parameters: String
    ): Response<String>
}
