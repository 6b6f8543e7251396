/*
 * Models the states the login screen can show as immutable holder classes under one abstract base:
 * a shared no-error singleton, a pair of string resource ids for an on-screen error, and text
 * messages for failed password or username checks. Each holder with data defines value equality
 * and hashing over all of its fields, so two states built from the same contents compare equal.
 * Every subclass reaches the base through the marker-taking constructor by passing null.
 */
package auth.state;

import com.openaccess.R;

import android.support.v4.media.d_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a state for the login ui.
 */
public abstract class UiState {

    public UiState() {
    }

    /**
     * Only delegates to the no-argument constructor; the marker value is never read.
     */
    public UiState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Dummy/Empty state. Indicates that there is no error.
     */
    public static final class NoError extends UiState {

        /**
         * Shared instance; NoError keeps Object's equals, so two NoError objects are equal only
         * when they are the same instance.
         */
        public static final NoError INSTANCE = new NoError();

        public NoError() {
            super(null);
        }
    }

    /**
     * UI error-message holder.
     */
    public static final class OnScreenErrorMessage extends UiState {

        /**
         * Holds the header text's resource id.
         */
        public final int errorTitle;

        /**
         * Holds the error description's resource id.
         */
        public final int errorMessage;

        /**
         * Both values are stored as raw ints, with no check that they name real resources.
         */
        public OnScreenErrorMessage(int errorTitle, int errorMessage) {
            super(null);
            this.errorTitle = errorTitle;
            this.errorMessage = errorMessage;
        }

        public OnScreenErrorMessage(int errorTitle, int errorMessage, int mask, DefaultConstructorMarker marker) {
            // Bit 0 of mask picks the default title. With mask 1, the passed errorTitle is ignored
            // and R.string.login_failed_title is used, so (5, msg, 1, null) yields that title;
            // with mask 0, title 5 is kept.
            this((mask & 1) != 0 ? R.string.login_failed_title : errorTitle, errorMessage);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof OnScreenErrorMessage)) {
                return false;
            }
            OnScreenErrorMessage other = (OnScreenErrorMessage) object;
            // Both resource ids are compared by value, which matches the two fields that hashCode
            // mixes.
            if (errorTitle != other.errorTitle) {
                return false;
            } else if (errorMessage != other.errorMessage) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the ids as title * 31 + message, so ids 2 and 3 give 2 * 31 + 3 = 65, and
            // equal objects get equal hashes.
            int result = Integer.hashCode(errorTitle);
            result = result * 31;
            result = result + Integer.hashCode(errorMessage);
            return result;
        }

        @Override
        public String toString() {
            return "OnScreenErrorMessage(errorTitle=" + errorTitle + ", errorMessage=" + errorMessage + ")";
        }
    }

    /**
     * Represents an error state for the password validation.
     */
    public static final class PasswordValidationFailed extends UiState {

        /**
         * Description for the error state.
         */
        public final String errorMessage;

        public PasswordValidationFailed(String errorMessage) {
            super(null);
            // A null message throws here, which is what lets equals and hashCode call methods on
            // errorMessage without a null check.
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            this.errorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return d_2.e("PasswordValidationFailed(errorMessage=", errorMessage, ")");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof PasswordValidationFailed)) {
                return false;
            }
            PasswordValidationFailed other = (PasswordValidationFailed) object;
            if (!Intrinsics.areEqual(errorMessage, other.errorMessage)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the message's own String hash, consistent with equals, which compares
            // the message alone.
            int result = errorMessage.hashCode();
            return result;
        }
    }

    /**
     * Represents an error state for the username validation.
     */
    public static final class UsernameValidationFailed extends UiState {

        /**
         * Description for the error state.
         */
        public final String errorMessage;

        public UsernameValidationFailed(String errorMessage) {
            super(null);
            // As with the password state, a null message throws, so the field is always non-null
            // afterwards.
            Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
            this.errorMessage = errorMessage;
        }

        @Override
        public String toString() {
            return d_2.e("UsernameValidationFailed(errorMessage=", errorMessage, ")");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof UsernameValidationFailed)) {
                return false;
            }
            UsernameValidationFailed other = (UsernameValidationFailed) object;
            if (!Intrinsics.areEqual(errorMessage, other.errorMessage)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = errorMessage.hashCode();
            return result;
        }
    }
}
