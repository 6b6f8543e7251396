// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library: only the
// members the app calls, with the library's names and shapes.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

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

    /** @return the selected keys, in the order they were selected. */
    public abstract Selection<K> getSelection();

    /** Selects the item; @return true if the selection changed. */
    public abstract boolean select(K key);

    /** Deselects the item; @return true if the selection changed. */
    public abstract boolean deselect(K key);

    /** Clears the selection; @return true if something was selected. */
    public abstract boolean clearSelection();

    /** Adds an observer that is told of every change of the selection. */
    public abstract void addObserver(SelectionObserver<K> observer);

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

    /** Told of changes of the selection. */
    public abstract static class SelectionObserver<K> {

        /** Called when the state of one item changes. */
        public void onItemStateChanged(K key, boolean selected) {
        }

        /** Called after the selection changed. */
        public void onSelectionChanged() {
        }
    }

    /**
     * Builds a tracker for a RecyclerView: a long press on an item selects it; while something is
     * selected, a tap on an item toggles it.
     */
    public static final class Builder<K> {
        final RecyclerView mRecyclerView;
        final ItemKeyProvider<K> mKeyProvider;
        final ItemDetailsLookup<K> mDetailsLookup;
        SelectionPredicate<K> mSelectionPredicate;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mSelectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            DefaultSelectionTracker<K> tracker = new DefaultSelectionTracker<>(
                    mRecyclerView.getAdapter(), mKeyProvider, mSelectionPredicate);
            mRecyclerView.addOnItemTouchListener(new TouchInputHandler<>(mRecyclerView, tracker, mDetailsLookup));
            return tracker;
        }
    }
}
