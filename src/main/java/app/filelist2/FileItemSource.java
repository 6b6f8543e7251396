/*
 * Exposes a file row to the RecyclerView selection library, using the holder's adapter position as
 * position and its file entity as the selection key.
 */
package app.filelist2;

import androidx.recyclerview.selection.ItemDetailsLookup;
import com.calrizo.briefcase.domain.entity.FileEntity;

public final class FileItemSource extends ItemDetailsLookup.ItemDetails<FileEntity> {

    public final FileViewHolder holder;

    public FileItemSource(FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final int getPosition() {
        return holder.getAdapterPosition();
    }

    @Override
    public final FileEntity getSelectionKey() {
        return holder.getFileEntity();
    }
}
