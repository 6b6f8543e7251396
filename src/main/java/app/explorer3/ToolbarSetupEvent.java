/*
 * Signals the phases of toolbar setup: start, stop, reset, and completion with a title.
 * CompleteToolbarSetup carries a non-null title that defaults to "" through its no-argument
 * constructor, and it is compared and hashed by that title. The other three subclasses hold no
 * data and expose a shared INSTANCE with identity equality. Each subclass reaches the base through
 * super(null), which the marker overload forwards to the no-arg constructor.
 */
package app.explorer3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToolbarSetupEvent {

    public ToolbarSetupEvent() {
    }

    /**
     * Target of each subclass's super(null) call; the marker is ignored.
     */
    public ToolbarSetupEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class CompleteToolbarSetup extends ToolbarSetupEvent {
        public final String title;

        public CompleteToolbarSetup() {
            // Mask 1 sets bit 0, so the null placeholder is replaced by "" before the one-argument
            // constructor checks for null.
            this(null, 1, null);
        }

        public CompleteToolbarSetup(String title) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        // Bit 0 of the mask selects the default empty title.
        public CompleteToolbarSetup(String title, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? "" : title);
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof CompleteToolbarSetup)) {
                return false;
            }

            CompleteToolbarSetup completeToolbarSetup = (CompleteToolbarSetup) other;
            // Null-safe equals on the title, so two completions with equal text match regardless
            // of object identity.
            if (!Intrinsics.areEqual(this.title, completeToolbarSetup.title)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.title.hashCode();
        }

        @Override
        public final String toString() {

            return android.support.v4.media.d_2.e("CompleteToolbarSetup(title=", this.title, ")");
        }
    }

    public static final class ToolbarSetupReset extends ToolbarSetupEvent {
        /**
         * No equals override, so only this shared object equals it; the same holds for the start
         * and stop singletons below.
         */
        public static final ToolbarSetupReset INSTANCE = new ToolbarSetupReset();

        public ToolbarSetupReset() {
            super(null);
        }
    }

    public static final class ToolbarSetupStart extends ToolbarSetupEvent {
        public static final ToolbarSetupStart INSTANCE = new ToolbarSetupStart();

        public ToolbarSetupStart() {
            super(null);
        }
    }

    public static final class ToolbarSetupStop extends ToolbarSetupEvent {
        public static final ToolbarSetupStop INSTANCE = new ToolbarSetupStop();

        public ToolbarSetupStop() {
            super(null);
        }
    }
}
