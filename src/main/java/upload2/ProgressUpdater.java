package upload2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin-style two-argument callback that publishes the latest byte count for a file into the
 * shared state flow; the whole previous value is replaced, not merged.
 */
public final class ProgressUpdater extends Lambda<Unit> implements Function2<String, Long, Unit> {
  public final MutableStateFlow<MultipartProgress> state;

  @Override
  public Unit invoke(String filenameArg, Long progressArg) {
    String filename = (String) filenameArg;
    // The count arrives boxed, so it is unboxed through Number.
    long progress = ((Number) progressArg).longValue();
    Intrinsics.checkNotNullParameter(filename, "filename");
    MutableStateFlow<MultipartProgress> flow = this.state;
    MultipartProgress current;
    // Retry until the new progress replaces the value that was just read.
    do {
      current = flow.getValue();
    } while (!flow.compareAndSet(current, new MultipartProgress(filename, progress)));
    return Unit.INSTANCE;
  }

  public ProgressUpdater(MutableStateFlow<MultipartProgress> state) {
    super(2);
    this.state = state;
  }
}
