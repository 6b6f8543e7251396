package app.explorer3;

/**
 * Alerts of the sort options sheet.
 */
public abstract class SortOptionsState {

    /** No sort options could be read; message is the string resource to show. */
    public static final class NoSortOptionsState extends SortOptionsState {
        public final int message;

        public NoSortOptionsState(int message) {
            this.message = message;
        }
    }
}
