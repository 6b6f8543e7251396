/*
 * Describes an asynchronous source that loads a FetchResult through a coroutine continuation, and
 * the result types it can produce: a Failure carrying an optional throwable, or the shared Loading
 * state. Callers await load and then branch on which FetchResult subclass arrives.
 */
package app.analytics2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import coroutines.Continuation;

import internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import runtime.Intrinsics;

public interface FetchResultSource {
    @Nullable
    Object load(@NonNull Continuation<? super FetchResult> continuation);

    public static abstract class FetchResult {
        public FetchResult() {
        }

        /**
         * Marker-taking constructor that simply delegates to the no-argument one; both subclasses
         * call it with null.
         */
        public FetchResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Failure extends FetchResult {
            @Nullable
            public final Throwable throwable;

            @NotNull
            public String toString() {
                return "Failure(throwable=" + this.throwable + ")";
            }

            public Failure(@Nullable Throwable throwable) {
                super(null);
                this.throwable = throwable;
            }

            public boolean equals(@Nullable Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Failure)) {
                    return false;
                }
                return Intrinsics.b(this.throwable, ((Failure) obj).throwable);
            }

            public int hashCode() {
                Throwable throwable = this.throwable;
                // A null throwable hashes to 0, so every Failure(null) shares one hash code.
                if (throwable == null) {
                    return 0;
                }
                return throwable.hashCode();
            }
        }

        public static final class Loading extends FetchResult {
            /**
             * Single shared instance; Loading holds no state and does not override equals, so
             * comparisons against INSTANCE depend on identity.
             */
            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super(null);
            }
        }
    }
}
