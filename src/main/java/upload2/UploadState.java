/*
 * Result type of an upload: a series of Progress values carrying MultipartProgress snapshots,
 * followed by a Completed value holding the final result of type T. Each compares by its single
 * field.
 */
package upload2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class UploadState<T> {
  public UploadState() {
  }

  public UploadState(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }

  public static final class Completed<T> extends UploadState<T> {
    public final T result;

    /**
     * result may be null; hashCode then gives 0, and it equals only another Completed that holds
     * null.
     */
    public Completed(T result) {
      super(null);
      this.result = result;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // Type arguments are not checked, so a Completed<String> and a Completed<Object> holding the
      // same value are equal.
      if (!(o instanceof Completed)) return false;

      Completed<?> completed = (Completed<?>) o;

      return Intrinsics.areEqual(result, completed.result);
    }

    @Override
    public int hashCode() {
      return result == null ? 0 : result.hashCode();
    }

    @Override
    public String toString() {
      return "Completed(result=" + result + ")";
    }
  }

  public static final class Progress<T> extends UploadState<T> {
    public final MultipartProgress progress;

    public Progress(MultipartProgress progress) {
      super(null);
      // progress must be non-null, so hashCode can delegate to it without a guard.
      Intrinsics.checkNotNullParameter(progress, "progress");
      this.progress = progress;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof Progress)) return false;

      Progress<?> progress = (Progress<?>) o;

      return Intrinsics.areEqual(this.progress, progress.progress);
    }

    @Override
    public int hashCode() {
      return this.progress.hashCode();
    }

    @Override
    public String toString() {
      return "Progress(progress=" + this.progress + ")";
    }
  }

}
