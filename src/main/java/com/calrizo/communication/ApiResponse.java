/*
 * Pairs an OkHttp response with its decoded body, which may be null.
 */
package com.calrizo.communication;

import okhttp3.Response;

public final class ApiResponse<T> {
    public final T body;
    public final Response rawResponse;

    public ApiResponse(Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }
}
