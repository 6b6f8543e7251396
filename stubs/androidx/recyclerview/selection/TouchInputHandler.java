// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library (see
// SelectionTracker.java): the touch handling that SelectionTracker.Builder installs.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A long press on an item selects it and takes the rest of that gesture from the rows (so the row
 * under the finger does not also take it as a click); while something is selected, a tap on an
 * item toggles it.
 */
final class TouchInputHandler<K> extends GestureDetector.SimpleOnGestureListener
        implements RecyclerView.OnItemTouchListener {
    private final SelectionTracker<K> mTracker;
    private final ItemDetailsLookup<K> mDetailsLookup;
    private final GestureDetector mDetector;
    private boolean mGestureTaken;

    TouchInputHandler(RecyclerView recyclerView, SelectionTracker<K> tracker, ItemDetailsLookup<K> detailsLookup) {
        mTracker = tracker;
        mDetailsLookup = detailsLookup;
        mDetector = new GestureDetector(recyclerView.getContext(), this);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mGestureTaken = false;
        }
        mDetector.onTouchEvent(e);
        return mGestureTaken;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private K keyUnder(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
        return details != null ? details.getSelectionKey() : null;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        K key = keyUnder(e);
        if (key != null && !mTracker.isSelected(key) && mTracker.select(key)) {
            mGestureTaken = true;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!mTracker.hasSelection()) {
            return false;
        }
        K key = keyUnder(e);
        if (key == null) {
            return false;
        }
        return mTracker.isSelected(key) ? mTracker.deselect(key) : mTracker.select(key);
    }
}
