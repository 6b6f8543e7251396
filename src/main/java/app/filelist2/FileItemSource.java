package app.filelist2;

import u1.r_2;

/**
 * Exposes the holder's adapter position as the key and its entity as the selection item.
 */
public final class FileItemSource extends r_2.a_2 {

    public final FileViewHolder holder;

    public FileItemSource(FileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final int a() {
        return holder.f();
    }

    @Override
    public final Object b() {
        return holder.getFileEntity();
    }
}
