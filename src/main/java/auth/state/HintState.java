package auth.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents state or actions related to the hints of the login screen.
 */
public abstract class HintState {

    /**
     * Represents state or actions related to the hints of the login screen.
     */
    public HintState() {
        // empty.
    }

    /**
     * The marker is ignored. This only chains to the no-argument constructor, and every subclass
     * passes null.
     */
    public HintState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Hint data-holder class used to set hints on the ui.
     */
    public static final class SetHint extends HintState {

        /**
         * The label of the dedicated legend or label of the text input layout.
         */
        public final String legendLabel;

        /**
         * The hint label of the inputbox. (This might provides a sample data for the input).
         */
        public final String inputBoxHint;

        /**
         * Both strings are rejected when null, which lets equals and hashCode use them without
         * null checks.
         */
        public SetHint(String legendLabel, String inputBoxHint) {
            super(null);
            Intrinsics.checkNotNullParameter(legendLabel, "legendLabel");
            Intrinsics.checkNotNullParameter(inputBoxHint, "inputBoxHint");
            this.legendLabel = legendLabel;
            this.inputBoxHint = inputBoxHint;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof SetHint)) {
                return false;
            }
            SetHint other = (SetHint) object;
            if (!Intrinsics.areEqual(legendLabel, other.legendLabel)) {
                return false;
            } else if (!Intrinsics.areEqual(inputBoxHint, other.inputBoxHint)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines both fields with factor 31, over the same two fields that equals compares.
            int result = legendLabel.hashCode();
            result = result * 31;
            result = result + inputBoxHint.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "SetHint(legendLabel=" + legendLabel + ", inputBoxHint=" + inputBoxHint + ")";
        }
    }

    /**
     * Clears the hint.
     */
    public static final class ClearHint extends HintState {

        /**
         * ClearHint has no equals override, so only this shared instance compares equal to itself.
         * Any new ClearHint is a different value.
         */
        public static final ClearHint INSTANCE = new ClearHint();

        public ClearHint() {
            super(null);
        }
    }
}
