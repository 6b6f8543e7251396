package app.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the adapter of an explorer screen's list, as the selection's action-mode updater reaches it.
 */
public final class AdapterHolder {
    public final RecyclerView.Adapter<?> adapter;

    public AdapterHolder(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
