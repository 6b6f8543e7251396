/*
 * One-shot error effects with two cases: ShowError wraps a Result.ServiceError and ShowLegacyError
 * wraps a Result.ErrorInfo. Both reject null at construction and compare, hash and print by their
 * wrapped error alone, so two effects carrying equal errors are equal.
 */
package app.ui.state;

import app.result.Result;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class ErrorEffect {

    public static final class ShowError extends ErrorEffect {
        public final Result.ServiceError error;

        /**
         * The null check runs before any state is set, so a null error throws first.
         */
        public ShowError(Result.ServiceError error) {
            super(null);
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            // Both subclasses are final, so this test matches only ShowError, and a
            // ShowLegacyError holding an equal value still compares unequal.
            if (!(obj instanceof ShowError)) {
                return false;
            }
            ShowError showError = (ShowError) obj;
            return Intrinsics.areEqual(error, showError.error);
        }

        @Override
        public final int hashCode() {
            // No null test is needed because the constructor refuses null; equal errors give equal
            // hashes, which keeps this consistent with equals.
            return error.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowError(error=" + error + ")";
        }
    }

    public static final class ShowLegacyError extends ErrorEffect {
        public final Result.ErrorInfo legacyError;

        public ShowLegacyError(Result.ErrorInfo legacyError) {
            super(null);
            // The failure message names the parameter error, not legacyError.
            Intrinsics.checkNotNullParameter(legacyError, "error");
            this.legacyError = legacyError;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShowLegacyError)) {
                return false;
            }
            ShowLegacyError showLegacyError = (ShowLegacyError) obj;
            return Intrinsics.areEqual(legacyError, showLegacyError.legacyError);
        }

        @Override
        public final int hashCode() {
            return legacyError.hashCode();
        }

        @Override
        public final String toString() {
            return "ShowLegacyError(error=" + legacyError + ")";
        }
    }

    public ErrorEffect() {}

    /**
     * Both cases call this overload with null, and it only delegates to the no-argument
     * constructor.
     */
    public ErrorEffect(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
