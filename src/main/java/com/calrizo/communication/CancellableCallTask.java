/*
 * Runs one blocking request on an AsyncTask worker and reports the outcome on the main thread. An
 * IOException from doRequest is kept in error and routed to onError. Otherwise the result goes to
 * onSuccess and then onResponse. The task receives its OkHttp Call through setCall, and the lock
 * lets cancelRequest and setCall cancel that call in either order.
 */
package com.calrizo.communication;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.Call;

public abstract class CancellableCallTask<Params, ProgressType, Result> extends AsyncTask<Params, ProgressType, Result> implements CallProgressListener {
    public ApiClient api;
    public Call call;
    public IOException error;
    public final Object lock = new Object();

    public CancellableCallTask(ApiClient api) {
        this.api = api;
    }

    public CancellableCallTask(Context context) {
        this.api = ApiClient.getInstance(context);
    }

    public abstract Result doRequest(Params... params) throws IOException;

    @Override
    public final Result doInBackground(Params... params) {
        try {
            return doRequest(params);
        } catch (IOException e) {
            this.error = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Result result) {
        if (this.error != null) {
            onError(this.error);
        } else {
            onSuccess(result);
        }
    }

    public void onError(Exception exception) {
    }

    public void onSuccess(Result result) {
        onResponse(result);
    }

    /** The result of a call that did not fail, for tasks that take it under this name. */
    public void onResponse(Result result) {
    }

    @Override
    public final void onProgress(long bytesRead) {
    }

    @Override
    public final void setCall(Call call) {
        // The flag is read before the lock is taken. If cancelRequest ran first, it found no call
        // to cancel, so the call is cancelled here instead.
        boolean isCancelled = isCancelled();
        synchronized (this.lock) {
            this.call = call;
            // A call attached after the task was cancelled is cancelled right away
            if (isCancelled) {
                this.call.cancel();
            }
        }
    }

    public final void cancelRequest() {
        // The task is marked cancelled before the lock is taken, so a later setCall sees the flag.
        // AsyncTask then calls onCancelled instead of onPostExecute.
        super.cancel(true);
        synchronized (this.lock) {
            if (this.call != null) {
                this.call.cancel();
            }
        }
    }
}
