/*
 * Counts the bytes written through a wrapped Okio sink and reports the running total to an
 * optional listener after each write.
 */
package upload.progress;

import com.calrizo.communication.CallProgressListener;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ProgressSink extends ForwardingSink {
    public volatile long bytesWritten;
    public volatile long totalBytes;
    public final CallProgressListener listener;

    public ProgressSink(Sink sink, CallProgressListener callProgressListener, long totalBytes) {
        super(sink);
        this.bytesWritten = 0;
        this.totalBytes = totalBytes;
        this.listener = callProgressListener;
    }

    @Override
    public final synchronized void write(Buffer buffer, long byteCount) throws IOException {
        // Forwards the bytes first, so progress is reported only after the delegate accepts them,
        // and a write that throws adds nothing.
        super.write(buffer, byteCount);
        // The total is cumulative. For example, writes of 8192 and 100 bytes report 8192 and then
        // 8292.
        this.bytesWritten += byteCount;
        CallProgressListener callProgressListener = this.listener;
        if (callProgressListener != null) {
            callProgressListener.onProgress(this.bytesWritten);
        }
    }
}
