/*
 * Defines an asynchronous action that hands back a Result through a Kotlin coroutine continuation.
 * Result is sealed to two variants: Failure, which wraps a throwable that may be null, and Idle,
 * which carries no data. The constructors that take a DefaultConstructorMarker follow the Kotlin
 * pattern for default arguments: a bit mask says which arguments were left out, and each one left
 * out is replaced by its default. For example, Failure() passes mask 1, so the throwable becomes
 * null.
 */
package app.common.result;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public interface SuspendAction {
    /**
     * This is the continuation-passing form of a suspending call. The return value is either the
     * Result itself or Kotlin's suspension marker, in which case the Result arrives later through
     * the continuation.
     */
    Object execute(Continuation<? super Result> continuation);

    /**
     * Because the class is sealed, Failure and Idle are the only subclasses, so a branch over a
     * Result can cover every case.
     */
    public abstract sealed class Result permits Result.Failure, Result.Idle {

        public static final class Failure extends Result {
            /**
             * This can be null, because the no-argument constructor stores null here.
             */
            public final Throwable throwable;

            public Failure(Throwable throwable) {
                super(null);
                this.throwable = throwable;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Failure)) {
                    return false;
                }
                // Equality looks only at the wrapped throwable.
                return e0_2.b(this.throwable, ((Failure) obj).throwable);
            }

            @Override
            public final int hashCode() {
                Throwable throwable = this.throwable;
                // A null throwable hashes to 0, so hashCode never dereferences null.
                if (throwable == null) {
                    return 0;
                }
                return throwable.hashCode();
            }

            @Override
            public final String toString() {
                return "Failure(throwable=" + this.throwable + ")";
            }

            public Failure(Throwable throwable, int mask, DefaultConstructorMarker marker) {
                // Bit 1 of the mask means the caller left out the throwable. Mask 1 discards the
                // argument and stores null, while mask 0 keeps it.
                this((mask & 1) != 0 ? null : throwable);
            }

            public Failure() {
                this(null, 1, null);
            }
        }

        public Result() {
        }

        /**
         * Subclasses call super(null), which resolves to this overload because a null argument
         * matches the single-parameter constructor.
         */
        public Result(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Idle extends Result {
            /**
             * Idle holds no fields and does not override equals, so Idle values compare by
             * identity. INSTANCE is the shared value.
             */
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }
    }
}
