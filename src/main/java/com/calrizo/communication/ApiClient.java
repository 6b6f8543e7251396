/*
 * Builds account-scoped web-service URLs and sends JSON requests through one shared client per
 * process. getInstance creates that client from the brand's default domain and the session store.
 * The constructor builds a RequestExecutor and a JsonHttpClient around the same injected
 * OkHttpClient. createSollaNor posts through the JSON client and maps the status code to a result
 * or an exception. The URL builders read the domain field and the session's current account on
 * every call, so they follow account changes made in the session store later.
 */
package com.calrizo.communication;

import android.content.Context;
import android.net.Uri;

import app.branding.BrandManager;

import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.exceptions.ResponseException;
import com.calrizo.objects.SollaNor;

import org.koin.java.KoinJavaComponent;

import app.files.FileRequestBuilder;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import kotlin.Lazy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import account.SessionStore;

import util.StringUtil;

public final class ApiClient {
    public static final RequestBody EMPTY_BODY = RequestBody.create(null, "");
    public static ApiClient instance = null;
    public Lazy<Gson> authProvider = KoinJavaComponent.inject(Gson.class);
    public AccountEntity account;
    public String domain = null;
    public RequestExecutor executor;
    public final JsonHttpClient httpClient;
    /** The JSON client under the name the share calls use. */
    public final JsonHttpClient http;
    public Lazy<OkHttpClient> httpClientProvider = KoinJavaComponent.inject(OkHttpClient.class);
    public Lazy<FileRequestBuilder> configProvider = KoinJavaComponent.inject(FileRequestBuilder.class);
    public SessionStore session;

    /**
     * Creates the client on first use only; later calls ignore their context, so the domain and
     * session always come from the first caller.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(BrandManager.getInstance(context).stringConfig.defaultDomain, SessionStore.getInstance(context));
        }
        return instance;
    }

    public ApiClient(String domain, SessionStore sessionStore) {
        this.session = sessionStore;
        this.domain = domain;
        this.account = new AccountEntity();
        // The account is filled from the session once, here, while buildBaseUrl reads
        // session.state.account again on every call.
        this.account.fromLegacyAccount(this.session.state.account);
        // Both clients get the value of the same lazy provider, so they share one OkHttpClient
        // instance.
        this.executor = new RequestExecutor(this.httpClientProvider.getValue());
        this.httpClient = new JsonHttpClient(this.httpClientProvider.getValue(), this.authProvider.getValue());
        this.http = this.httpClient;
    }

    public final SollaNorResult createSollaNor(String preferredName) throws IOException {
        String url = buildBaseUrl().append("sollanor").toString();
        JsonObject functionValue = new JsonObject();
        // A null name is still sent as an explicit JSON null, giving {"preferredName":null},
        // rather than leaving the key out.
        functionValue.add("preferredName", preferredName == null ? JsonNull.INSTANCE : new JsonPrimitive(preferredName));
        ApiResponse response = this.httpClient.execute(new Request.Builder().post(RequestBody.create(JsonHttpClient.JSON_MEDIA_TYPE, functionValue.toString())).url(url).build(), SollaNor.class);
        // 200 returns an existing backup folder, 201 a newly created one
        switch (response.rawResponse.code()) {
            case 200:
                return new SollaNorResult(((SollaNor) response.body).getBackupFolder(), false);
            case 201:
                return new SollaNorResult(((SollaNor) response.body).getBackupFolder(), true);
            case 400:
                throw new ResponseException(response.rawResponse.message());
            case 304:
                throw new ResponseException("File of backup folder name already exists");
            // Any status other than 200, 201, 400 or 304 becomes a plain IOException, not a
            // ResponseException.
            default:
                throw new IOException(response.rawResponse.message());
        }
    }

    /** The account's web-service base URL, as the share calls name it. */
    public final StringBuilder baseUrl() {
        return buildBaseUrl();
    }

    public final StringBuilder buildBaseUrl() {
        return StringUtil.builder("https://").append(this.session.state.account.subdomain).append('.').append(this.domain).append("/WebService/Accounts/").append(this.session.state.account.accountId).append('/');
    }

    public final String buildQueryUrl(String... keyValuePairs) {
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append("https://");
        stringBuilder.append("webservicefiles.");
        stringBuilder.append(this.domain);
        stringBuilder.append("/");
        stringBuilder.append("AjaxHandler.ashx");
        stringBuilder.append("?Type=");
        stringBuilder.append("Query");
        int i = 0;
        while (i + 1 < keyValuePairs.length) {
            stringBuilder.append("&");
            stringBuilder.append(Uri.encode(keyValuePairs[i]));
            stringBuilder.append("=");
            stringBuilder.append(Uri.encode(keyValuePairs[i + 1]));
            i += 2;
        }
        return stringBuilder.toString();
    }
}
