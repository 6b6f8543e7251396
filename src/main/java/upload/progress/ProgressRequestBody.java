/*
 * Streams an InputStream as an OkHttp request body while reporting upload progress. writeTo wraps
 * the outgoing sink in a ProgressSink, copies the whole stream through it and flushes. The
 * declared length and media type are returned exactly as given.
 */
package upload.progress;

import com.calrizo.communication.CallProgressListener;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {

    public final long contentLength;
    public final InputStream stream;
    public final MediaType contentType;
    public final CallProgressListener listener;

    public ProgressRequestBody(MediaType mediaType, InputStream inputStream, long contentLength, CallProgressListener callProgressListener) {
        this.contentType = mediaType;
        this.stream = inputStream;
        this.contentLength = contentLength;
        this.listener = callProgressListener;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        BufferedSink buffer = Okio.buffer(new ProgressSink(bufferedSink, listener, contentLength));
        // Reads the stream to its end through the counting sink, so progress covers every body
        // byte.
        buffer.writeAll(Okio.source(stream));
        // Flushing pushes bytes still held in the wrapper's buffer through the progress sink to
        // the real sink before writeTo returns.
        buffer.flush();
    }

    @Override
    public final long contentLength() {
        // Returned as passed to the constructor, not measured from the stream.
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        return contentType;
    }
}
