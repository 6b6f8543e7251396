/*
 * Error result for file loading: UnableToLoadFiles holds a title id and a message id, and
 * compares, hashes and prints as a value.
 */
package app.explorer3;

public abstract class FileLoadError {
    public FileLoadError() {
    }

    public static final class UnableToLoadFiles extends FileLoadError {
        public final int messageId;
        public final int titleId;

        /**
         * The title id comes first and the message id second. Swapping them at a call site still
         * compiles but swaps the two fields.
         */
        public UnableToLoadFiles(int i, int i2) {
            super(null);
            this.titleId = i;
            this.messageId = i2;
        }

        @Override
        public final boolean equals(Object o) {
            if (this != o) {
                return o instanceof UnableToLoadFiles &&
                        this.titleId == ((UnableToLoadFiles) o).titleId &&
                        this.messageId == ((UnableToLoadFiles) o).messageId;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so titleId 2 and messageId 3 hash to
            // 2*31+3 = 65.
            return Integer.hashCode(this.messageId) + (Integer.hashCode(this.titleId) * 31);
        }

        @Override
        public final String toString() {
            return "UnableToLoadFiles(titleId=" + this.titleId + ", messageId=" + this.messageId + ")";
        }
    }

    public FileLoadError(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
