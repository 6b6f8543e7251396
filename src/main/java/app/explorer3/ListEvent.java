/*
 * List change event: RemoveFile names the position of an entry, and its equality and hash rest on
 * that single int.
 */
package app.explorer3;

public abstract class ListEvent {

        public static final class RemoveFile extends ListEvent {
            public final int position;

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.c("RemoveFile(position=", this.position, ")");
            }

            public RemoveFile(int i) {
                // super(null) picks ListEvent's marker constructor, which calls the no-argument
                // one.
                super(null);
                this.position = i;
            }

            @Override
            public final boolean equals(Object obj) {
                return this == obj || (obj instanceof RemoveFile)
                        && this.position == ((RemoveFile) obj).position;
            }

            @Override
            public final int hashCode() {
                // Integer.hashCode returns the position itself, so RemoveFile(4) hashes to 4.
                return Integer.hashCode(this.position);
            }
        }

        public ListEvent() {
        }

        public ListEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
