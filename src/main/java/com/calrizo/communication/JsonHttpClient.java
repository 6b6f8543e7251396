/*
 * Sends a request synchronously and decodes a JSON response into a requested class with Gson.
 * execute parses the body through parseBody while the response is still open. It converts the tree
 * after the try block closes the response, so the returned raw response is for status and message
 * only.
 */
package com.calrizo.communication;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.JsonTreeReader;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.google.gson.internal.Primitives;

import util.StringUtil;

public final class JsonHttpClient {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public final OkHttpClient client;
    public final Gson gson;

    public JsonHttpClient(OkHttpClient okHttpClient, Gson jsonParser) {
        this.client = okHttpClient;
        this.gson = jsonParser;
    }

    public final <T> ApiResponse<T> execute(Request request, Class<T> cls) throws IOException {
        Call call = this.client.newCall(request);
        ApiResponse<JsonElement> apiResponse;
        try (Response response = call.execute()) {
            apiResponse = new ApiResponse<>(response, parseBody(response));
        } catch (IOException e) {
            StringBuilder message = StringUtil.builder("IOException occured while peforming request to ");
            message.append(request.url());
            Log.e("e", message.toString(), e);
            throw e;
        }
        T result = null;
        // A null tree (from an empty or invalid body) and a tree Gson cannot map both leave the
        // body null. The status still comes back, so callers must check the body.
        if (apiResponse.body != null) {
            try {
                Object parsed = this.gson.fromJson(new JsonTreeReader(apiResponse.body), cls);
                // Primitive classes are cast through their wrapper type
                Class<?> wrapper = Primitives.wrap(cls);
                result = (T) (wrapper == null ? cls : wrapper).cast(parsed);
            } catch (JsonSyntaxException e) {
                Log.e("e", "Cannot convert json response into class of type " + cls);
            }
        }
        return new ApiResponse<>(apiResponse.rawResponse, result);
    }

    public final JsonElement parseBody(Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body or a declared length of zero gives null, but an unknown length (-1) still
        // goes on to parsing.
        if (body == null || body.contentLength() == 0) {
            return null;
        }
        MediaType contentType = body.contentType();
        // A response with no content type is parsed anyway. Any type not equal to JSON_MEDIA_TYPE
        // throws.
        if (contentType != null && !contentType.equals(JSON_MEDIA_TYPE)) {
            throw new IOException("Http response body content type was not json, was ".concat(String.valueOf(contentType)));
        }
        try {
            return JsonParser.parseString(body.string());
        } catch (JsonSyntaxException e) {
            Log.e("e", "Http response body was not valid json");
            return null;
        }
    }
}
