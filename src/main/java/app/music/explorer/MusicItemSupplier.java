/*
 * Gives the selection library the position and key of one track row. Both are read from the
 * holder's current adapter position, so they follow the row if it moves. The key is the
 * MusicFileEntity at that index in the adapter's files list.
 */
package app.music.explorer;

import com.calrizo.music.domain.entity.MusicFileEntity;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class MusicItemSupplier extends ItemDetailsLookup.ItemDetails<MusicFileEntity> {
    public final MusicPlayerListAdapter.TrackViewHolder holder;
    public final MusicPlayerListAdapter adapter;

    public MusicItemSupplier(MusicPlayerListAdapter.TrackViewHolder holder, MusicPlayerListAdapter adapter) {
        super();
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final int getPosition() {
        return holder.getAdapterPosition();
    }

    @Override
    public final MusicFileEntity getSelectionKey() {
        // The holder must be bound: at RecyclerView.NO_POSITION (-1) this get call throws instead
        // of returning a key.
        return (MusicFileEntity) adapter.files.get(holder.getAdapterPosition());
    }
}
