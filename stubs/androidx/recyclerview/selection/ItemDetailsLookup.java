// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library (see
// SelectionTracker.java): finds the item under a touch.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Tells the tracker which item, if any, lies under a motion event. */
public abstract class ItemDetailsLookup<K> {

    /** @return the item under the event, or null when there is none. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** An item's adapter position and selection key. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
