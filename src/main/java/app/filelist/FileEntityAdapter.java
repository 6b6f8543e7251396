/*
 * Lets the RecyclerView selection library use FileEntity objects as selection keys. It translates
 * between keys and adapter positions through ExplorerListAdapter in both directions.
 */
package app.filelist;

import com.calrizo.briefcase.domain.entity.FileEntity;

import explorer.ExplorerListAdapter;

import androidx.recyclerview.selection.ItemKeyProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntityAdapter extends ItemKeyProvider {
    public final ExplorerListAdapter adapter;

    public FileEntityAdapter(ExplorerListAdapter adapter) {
        // SCOPE_MAPPED promises a key for every position, not just the bound ones, which range and
        // select-all operations need.
        super(ItemKeyProvider.SCOPE_MAPPED);
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public final int getPosition(Object key) {
        FileEntity fileEntity = (FileEntity) key;
        Intrinsics.checkNotNullParameter(fileEntity, "key");
        return adapter.indexOfFile(fileEntity);
    }

    @Override
    public final Object getKey(int position) {
        // Position 0 never gets a key, so that row can never be selected.
        if (position == 0) {
            return null;
        }
        return adapter.getEntityAt(position);
    }
}
