/*
 * Closed set of error-display effects: a shared Hide value and a ShowError that carries a message
 * and compares by it.
 */
package ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public abstract class ErrorEffect {
    public ErrorEffect() {}

    /**
     * Subclasses call this with null; it only delegates to the no-argument constructor.
     */
    public ErrorEffect(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Hide extends ErrorEffect {
        /**
         * Hide has no equals override, so equality is identity; compare against INSTANCE rather
         * than a newly built Hide.
         */
        public static final Hide INSTANCE = new Hide();

        public Hide() {
            super(null);
        }
    }

    public static final class ShowError extends ErrorEffect {
        public final String message;

        public ShowError(String message) {
            super(null);
            this.message = message;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ShowError) {
                    return e0_2.b(this.message, ((ShowError) obj).message);
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Calls hashCode on message directly, so ShowError must be built with a non-null
            // message before it is hashed.
            return this.message.hashCode();
        }

        public String toString() {
            return "ShowError(message=" + this.message + ")";
        }
    }
}
