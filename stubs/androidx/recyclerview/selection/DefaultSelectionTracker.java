// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library (see
// SelectionTracker.java): the tracker that SelectionTracker.Builder builds.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selection, lets the predicate veto each change, rebinds the changed rows and tells
 * its observers.
 */
public class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    /** Payload of the row rebinds that a selection change causes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
    private final RecyclerView.Adapter<?> mAdapter;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mSelectionPredicate;

    DefaultSelectionTracker(RecyclerView.Adapter<?> adapter, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> selectionPredicate) {
        mAdapter = adapter;
        mKeyProvider = keyProvider;
        mSelectionPredicate = selectionPredicate;
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public boolean select(K key) {
        // Unlike the library, whose select and deselect throw on a null key, this stub accepts a
        // null key.
        if (mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, true)) {
            return false;
        }
        // This stub asks the predicate's canSelectMultiple on every select, whereas the library
        // reads it once when the tracker is constructed.
        if (!mSelectionPredicate.canSelectMultiple() && hasSelection()) {
            clearItems();
        }
        mSelection.mSelection.add(key);
        itemChanged(key, true);
        selectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, false)) {
            return false;
        }
        mSelection.mSelection.remove(key);
        itemChanged(key, false);
        selectionChanged();
        return true;
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        clearItems();
        selectionChanged();
        return true;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    private void clearItems() {
        List<K> cleared = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        for (K key : cleared) {
            itemChanged(key, false);
        }
    }

    private void itemChanged(K key, boolean selected) {
        int position = mKeyProvider.getPosition(key);
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void selectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }
}
