/*
 * Supplies an OkHttp request body that streams a file while reporting progress. writeTo wraps the
 * destination in a ProgressSink, copies the whole stream through it and flushes, so the callback
 * receives the file name and the cumulative bytes after each chunk. The media type and length are
 * reported exactly as given.
 */
package upload2;

import app.util.ProxyInputStream;

import kotlin.Unit;

import java.io.IOException;

import app.functional.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRequestBody extends RequestBody {
  public static final Companion companion = new Companion(null);
  public final MediaType contentType;
  public final long contentLength;
  public final String filename;
  public final ProxyInputStream fileStream;
  public final Function2<String, Long, Unit> onProgressUpdate;

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }

  /**
   * mediaType is not null-checked, and OkHttp reads a null content type as none.
   */
  public ProgressRequestBody(MediaType mediaType, String filename, long contentLength,
      ProxyInputStream fileStream,
      Function2<? super String, ? super Long, Unit> onProgressUpdate) {
    Intrinsics.checkNotNullParameter(filename, "filename");
    Intrinsics.checkNotNullParameter(fileStream, "fileStream");
    Intrinsics.checkNotNullParameter(onProgressUpdate, "onProgressUpdate");
    this.contentType = mediaType;
    this.filename = filename;
    this.contentLength = contentLength;
    this.fileStream = fileStream;
    this.onProgressUpdate = (Function2<String, Long, Unit>) onProgressUpdate;
  }

  @Override
  public MediaType contentType() {
    return this.contentType;
  }

  @Override
  public long contentLength() {
    return this.contentLength;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    Intrinsics.checkNotNullParameter(sink, "sink");
    // A new ProgressSink is built on each call, so the byte count restarts at zero whenever
    // writeTo runs.
    BufferedSink buffer = Okio.buffer(
        new ProgressSink(sink, this.filename, this.onProgressUpdate));
    buffer.writeAll(Okio.source(this.fileStream));
    // Without this flush, bytes still held in the buffer would never pass through ProgressSink, so
    // the last chunk would be neither forwarded nor reported.
    buffer.flush();
  }
}
