/*
 * Immutable pair of a file name and a progress count; ProgressUpdater builds one per callback from
 * the running byte count, and two values are equal when both fields match.
 */
package upload2;

import kotlin.jvm.internal.Intrinsics;

public final class MultipartProgress {
  public final String filename;
  public final long progress;

  public MultipartProgress(String filename, long progress) {
    Intrinsics.checkNotNullParameter(filename, "filename");
    this.filename = filename;
    this.progress = progress;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MultipartProgress)) return false;
    MultipartProgress that = (MultipartProgress) other;
    return Intrinsics.areEqual(filename, that.filename) && progress == that.progress;
  }

  @Override
    public int hashCode() {
    int result = filename.hashCode();
    // Combines the filename hash times 31 with Long.hashCode of the count, which folds the count's
    // high and low 32 bits together.
    return Long.hashCode(progress) + result * 31;
    }

  @Override
    public String toString() {
    return "MultipartProgress(filename=" + filename + ", progress=" + progress + ")";
    }
}
