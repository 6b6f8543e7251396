/*
 * Outcome of a backup worker run: four argument-free singletons (Retry, Success, Abort and Cancel)
 * plus Failure, which carries WorkManager Data. Only Failure overrides equals and hashCode,
 * comparing by its Data. The singletons fall back to identity, so callers should pass and compare
 * the INSTANCE fields rather than new objects.
 */
package backup.worker;

import androidx.work.Data;

import oi.DefaultConstructorMarker;

import xi.Intrinsics;

public abstract class WorkerResult {

    public WorkerResult() {
    }

    public WorkerResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Retry extends WorkerResult {
        /**
         * The constructor stays public, so a separately constructed Retry would not equal this
         * INSTANCE under identity equality.
         */
        public static final WorkerResult.Retry INSTANCE = new WorkerResult.Retry();

        public Retry() {
            super(null);
        }
    }

    public static final class Success extends WorkerResult {
        public static final WorkerResult.Success INSTANCE = new WorkerResult.Success();

        public Success() {
            super(null);
        }
    }

    public static final class Abort extends WorkerResult {
        public static final WorkerResult.Abort INSTANCE = new WorkerResult.Abort();

        public Abort() {
            super(null);
        }
    }

    public static final class Cancel extends WorkerResult {
        public static final WorkerResult.Cancel INSTANCE = new WorkerResult.Cancel();

        public Cancel() {
            super(null);
        }
    }

    public static final class Failure extends WorkerResult {
        public final Data data;

        public Failure(Data data) {
            super(null);
            this.data = data;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WorkerResult.Failure)) {
                return false;
            }
            WorkerResult.Failure failure = (WorkerResult.Failure) other;
            // Equality rests entirely on Data's own equals, so two failures holding the same
            // key-value pairs match.
            if (!Intrinsics.areEqual(data, failure.data)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return data.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(data=" + data + ")";
        }
    }
}
