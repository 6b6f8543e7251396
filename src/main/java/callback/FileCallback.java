package callback;

/**
 * The current selection of list rows handed from the explorer screens to their view model: the
 * selected items in order, iterable, and whether none are selected.
 */
public interface FileCallback<T> extends Iterable<T> {
    boolean isEmpty();
}
