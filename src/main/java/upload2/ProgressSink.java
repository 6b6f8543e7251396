/*
 * Forwarding sink that counts the bytes passed to the wrapped sink and reports the running total,
 * tagged with a file name, after each write.
 */
package upload2;

import kotlin.Unit;

import java.io.IOException;

import app.functional.Function2;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressSink extends ForwardingSink {
  public final String filename;
  public final Function2<String, Long, Unit> onProgressUpdate;
  public long bytesWritten;

  public ProgressSink(Sink sink, String filename,
      Function2<? super String, ? super Long, Unit> onProgressUpdate) {
    super(sink);
    Intrinsics.checkNotNullParameter(sink, "sink");
    Intrinsics.checkNotNullParameter(filename, "filename");
    Intrinsics.checkNotNullParameter(onProgressUpdate, "onProgressUpdate");
    this.filename = filename;
    this.onProgressUpdate = (Function2<String, Long, Unit>) onProgressUpdate;
  }

  @Override
  public void write(Buffer source, long byteCount) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    // Delegating first means a failing write throws before the count or the callback changes, so
    // reported totals only cover bytes the wrapped sink accepted.
    super.write(source, byteCount);
    // Totals accumulate across writes, so chunks of 8192 and 4096 bytes report 8192 and then
    // 12288.
    this.bytesWritten += byteCount;
    this.onProgressUpdate.invoke(this.filename, Long.valueOf(this.bytesWritten));
  }
}
