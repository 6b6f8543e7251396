/*
 * View events: DataLoad says whether loading is under way, and ShowFileAt names a position.
 * Equality and hash for each rest on its one field.
 */
package app.explorer3;

public abstract class ViewEvent {
    public ViewEvent() {
    }

    public static final class DataLoad extends ViewEvent {
        public final boolean isLoading;

        public DataLoad(boolean z) {
            // super(null) selects ViewEvent's marker constructor, which calls the no-argument one.
            super(null);
            this.isLoading = z;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof DataLoad)
                    && this.isLoading == ((DataLoad) obj).isLoading;
        }

        @Override
        public final int hashCode() {
            // Gives 1 for true and 0 for false; both return paths follow the same mapping.
            boolean z = this.isLoading;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public final String toString() {
            return "DataLoad(isLoading=" + this.isLoading + ")";
        }
    }

    public static final class ShowFileAt extends ViewEvent {
        public final int position;

        @Override
        public final String toString() {
            return android.support.v4.media.d_2.c("ShowFileAt(position=", this.position, ")");
        }

        public ShowFileAt(int i) {
            super(null);
            this.position = i;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof ShowFileAt)
                    && this.position == ((ShowFileAt) obj).position;
        }

        @Override
        public final int hashCode() {
            // ShowFileAt(7) hashes to 7, because Integer.hashCode returns the value itself.
            return Integer.hashCode(this.position);
        }
    }

    public ViewEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
