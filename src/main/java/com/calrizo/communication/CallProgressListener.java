/*
 * Receives byte counts while a body is read, and the call itself.
 */
package com.calrizo.communication;

import okhttp3.Call;

public interface CallProgressListener {
    void onProgress(long bytesRead);

    void setCall(Call call);
}
