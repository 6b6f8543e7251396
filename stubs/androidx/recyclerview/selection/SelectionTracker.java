// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library: only the
// members the app calls, with the library's names and shapes.
package androidx.recyclerview.selection;

/**
 * Tracks the keys selected in a RecyclerView. Implementations hold the selection; callers ask
 * whether anything is selected and whether a given key is.
 *
 * @param <K> Selection key type.
 */
public abstract class SelectionTracker<K> {

    /** @return true if some items are currently selected. */
    public abstract boolean hasSelection();

    /** @return true if the item identified by {@code key} is selected. */
    public abstract boolean isSelected(K key);

    /**
     * Decides which items may be selected or deselected, and whether more than one may be
     * selected at a time.
     *
     * @param <K> Selection key type.
     */
    public abstract static class SelectionPredicate<K> {

        /** @return true if the item at {@code key} may be set to {@code nextState}. */
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        /** @return true if the item at {@code position} may be set to {@code nextState}. */
        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        /** @return true if more than one item may be selected. */
        public abstract boolean canSelectMultiple();
    }
}
