/*
 * Executes requests synchronously in three layers. executeStream checks the status and an
 * error-code prefix, then hands the stream to a StreamParser. executeJson reads that as text and
 * tokenizes it into the requested class. executeWithConverter maps the resulting JSONObject
 * through a JsonConverter. Session failures surface as SessionException(1000), and other server
 * failures as ResponseException. An optional listener gets the Call before it runs, and byte
 * counts as the stream is read.
 */
package com.calrizo.communication;

import android.util.Log;

import com.calrizo.exceptions.ResponseException;
import com.calrizo.exceptions.SessionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import parsers.StreamParsers;

import util.StringUtil;

public final class RequestExecutor {
    public final OkHttpClient client;

    /**
     * Counts bytes for progress and can peek at the start of the body; the pushback buffer of 8
     * holds the 5 peeked bytes.
     */
    public final class ErrorCheckingInputStream extends PushbackInputStream {
        public long bytesRead = 0;
        public final long contentLength;
        public final CallProgressListener listener;

        public ErrorCheckingInputStream(InputStream inputStream, long contentLength, CallProgressListener callProgressListener) {
            super(inputStream, 8);
            this.contentLength = contentLength;
            this.listener = callProgressListener;
        }

        @Override
        public final int read() throws IOException {
            int read = super.read();
            long total = this.bytesRead + 1;
            this.bytesRead = total;
            if (this.listener != null) {
                this.listener.onProgress(total);
            }
            return read;
        }

        @Override
        public final int read(byte[] buffer, int offset, int length) throws IOException {
            int read = super.read(buffer, offset, length);
            // End of stream (-1) and zero-length reads leave the count and the listener untouched.
            if (read > 0) {
                this.bytesRead += (long) read;
                if (this.listener != null) {
                    this.listener.onProgress(this.bytesRead);
                }
            }
            return read;
        }

        // Peeks at the first five bytes; a body of the form "#dddd" carries a server error code
        public final void checkForErrorCode() throws IOException {
            // Reads through super.read, which skips this class's counting, then unreads the bytes.
            // The parser reads them again from the start, and they are counted then.
            int size = 5;
            byte[] header = new byte[5];
            int remaining = 5;
            // Loops because one read may return fewer bytes than asked, and stops early at end of
            // stream.
            while (remaining > 0) {
                int read = super.read(header, size - remaining, remaining);
                if (read == -1) {
                    break;
                }
                remaining -= read;
            }
            unread(header, 0, size - remaining);
            // 35 is ASCII '#' and 48 to 57 are '0' to '9'. So #1234 throws ResponseException(1234)
            // and #1000 throws SessionException. A body like #12a4, or one under five bytes,
            // passes on unchanged.
            if (remaining == 0 && header[0] == 35) {
                int index = 1;
                while (index < 5) {
                    if (header[index] < 48 || header[index] > 57) {
                        return;
                    }
                    index++;
                }
                String code = new String(header, 1, 4, "us-ascii");
                Log.e(ErrorCheckingInputStream.class.getSimpleName(), "The error code is: ".concat(code));
                int parseInt = Integer.parseInt(code);
                if (parseInt == 1000) {
                    throw new SessionException(parseInt);
                }
                throw new ResponseException(parseInt);
            }
        }
    }

    /**
     * A JSONException thrown here becomes a ResponseException in executeWithConverter.
     */
    public interface JsonConverter<T> {
        T convert(JSONObject jsonObject) throws JSONException;
    }

    public RequestExecutor(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    public final <T> ApiResponse<T> executeWithConverter(Request request, CallProgressListener callProgressListener, JsonConverter<T> jsonConverter) throws IOException {
        try {
            ApiResponse jsonResponse = executeJson(request, callProgressListener, JSONObject.class);
            return new ApiResponse(jsonResponse.rawResponse, jsonConverter.convert((JSONObject) jsonResponse.body));
        } catch (JSONException e) {
            StringBuilder message = StringUtil.builder("Request to ");
            message.append(request.url());
            message.append(", but json response failed to be converted to object by converterFunction");
            throw new ResponseException(message.toString());
        }
    }

    public final <T> ApiResponse<T> executeJson(Request request, CallProgressListener callProgressListener, Class<T> cls) throws IOException {
        ApiResponse textResponse = executeStream(request, callProgressListener, StreamParsers.STRING_PARSER);
        String text = (String) textResponse.body;
        try {
            // Only the first JSON value is tokenized. A syntax error is ignored so the body can
            // still be checked for the session markers below.
            Object nextValue = new JSONTokener(text).nextValue();
            if (cls.isInstance(nextValue)) {
                return new ApiResponse(textResponse.rawResponse, cls.cast(nextValue));
            }
        } catch (JSONException e) {
        }
        // Either marker gives the same SessionException(1000) that a 403 status or a #1000 prefix
        // produces.
        if (text.contains("URL=/portal/error.php?errcode=1000") || text.contains("403 #1000")) {
            throw new SessionException(1000);
        }
        StringBuilder stringBuilder = new StringBuilder("Expected json response of type ");
        stringBuilder.append(cls);
        stringBuilder.append(" but was response body was ");
        stringBuilder.append(text);
        throw new ResponseException(stringBuilder.toString());
    }

    public final <T> ApiResponse<T> executeStream(Request request, CallProgressListener callProgressListener, StreamParser<T> streamParser) throws IOException {
        Call call = this.client.newCall(request);
        // The call is handed over before execute, so a cancelled task can cancel it while it
        // blocks.
        if (callProgressListener != null) {
            callProgressListener.setCall(call);
        }
        try (Response response = call.execute()) {
            int code = response.code();
            ResponseBody body = response.body();
            // Any non-2xx status or a missing body fails before reading, and only 403 maps to
            // SessionException.
            if (code < 200 || code > 299 || body == null) {
                if (code == 403) {
                    throw new SessionException(1000);
                }
                throw new ResponseException("The server failed to respond to the request..");
            }
            // Progress starts at zero only when the length is known; -1 means unknown.
            if (body.contentLength() >= 0 && callProgressListener != null) {
                callProgressListener.onProgress(0);
            }
            // The stream and the response both close when parse returns, so the parser must read
            // everything it needs first.
            try (InputStream byteStream = body.byteStream()) {
                ErrorCheckingInputStream errorCheckingInputStream = new ErrorCheckingInputStream(byteStream, body.contentLength(), callProgressListener);
                errorCheckingInputStream.checkForErrorCode();
                return new ApiResponse<>(response, streamParser.parse(errorCheckingInputStream));
            }
        }
    }
}
