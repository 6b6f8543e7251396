// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library (see
// SelectionTracker.java): maps selection keys to adapter positions.
package androidx.recyclerview.selection;

/** Maps between selection keys and adapter positions. */
public abstract class ItemKeyProvider<K> {
    /** Keys for every item of the adapter are available. */
    public static final int SCOPE_MAPPED = 0;

    protected ItemKeyProvider(int scope) {
    }

    /** @return the key of the item at the position, or null when it has none. */
    public abstract K getKey(int position);

    /** @return the position of the item with the key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
