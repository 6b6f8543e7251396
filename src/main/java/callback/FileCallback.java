package callback;

/**
 * Handed from the explorer screens to their view model: as a selection of list rows it gives the
 * selected items in order and whether none are selected; as a callback it receives the item the
 * view model has fetched.
 */
public interface FileCallback<T> extends Iterable<T> {
    boolean isEmpty();

    void run(T item);
}
