/*
 * Models the rows of a paged file explorer list as one abstract type with three kinds: a file row
 * wrapping a FileEntity, a header row wrapping a FileExplorerHeaderEntity, and a loading row that
 * trails a page. Each kind gives a numeric id through getItemId. The file row takes its id from
 * the file's last-modified time, the header row uses a fixed minimum value, and the loading row
 * uses that minimum offset by its page number. File and header rows compare and hash by their
 * wrapped entity, while loading rows keep the base rule of comparing ids.
 */
package app.explorer.items;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExplorerItem {
    public ExplorerItem() {}

    /**
     * Ignores the marker and runs the no-argument constructor.
     */
    public ExplorerItem(DefaultConstructorMarker marker) {
        this();
    }

    // Identity used by equals and hashCode
    public abstract long getItemId();

    /**
     * Equal when it is the same object, or when the other is any ExplorerItem with the same id.
     * LoadingItem keeps this rule, so LoadingItem(2, 40, 5) equals LoadingItem(2, 60, 5), since
     * both ids are Long.MIN_VALUE + 2.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ExplorerItem)) {
                return false;
            } else {
                if (this.getItemId() != ((ExplorerItem)other).getItemId()) {
                    return false;
                }
            }
        }

        return true;
    }

    public int hashCode() {
        // Hashes the id only, which keeps it consistent with equals.
        return Long.hashCode(this.getItemId());
    }


    public final static class FileItem extends ExplorerItem {
        public final FileEntity file;

        /**
         * Public and mutable; the constructor sets it from the file's date.
         */
        public long itemId;

        @Override
        public final long getItemId() {
            return this.itemId;
        }

        /**
         * Compares the wrapped files with a null-tolerant equals and ignores itemId, so two rows
         * with equal files match even if itemId was reassigned.
         */
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ExplorerItem.FileItem)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.file, ((ExplorerItem.FileItem)other).file)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            return this.file.hashCode();
        }

        public final String toString() {
            return "FileItem(file=" + this.file + ")";
        }

        public FileItem(FileEntity file) {
            super();
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
            Date raw = this.file.getLastModifiedDate();
            // The id is the last-modified time in epoch milliseconds, or -1 when the file has no
            // date.
            this.itemId = (raw != null ? raw.getTime() : -1L);
        }

    }


    public final static class HeaderItem extends ExplorerItem {
        public final FileExplorerHeaderEntity header;
        public long itemId;

        @Override
        public final long getItemId() {
            return this.itemId;
        }

        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ExplorerItem.HeaderItem)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.header, ((ExplorerItem.HeaderItem)other).header)) {
                    return false;
                }
            }

            return true;
        }

        public final int hashCode() {
            return this.header.hashCode();
        }

        public final String toString() {
            return "Header(header=" + this.header + ")";
        }

        public HeaderItem(FileExplorerHeaderEntity header) {
            super();
            Intrinsics.checkNotNullParameter(header, "header");
            this.header = header;
            // Every header gets this same id.
            this.itemId = Long.MIN_VALUE;
        }

    }

    /**
     * Trails a loaded page: the page just loaded, the number of files loaded so far and the number
     * of pages there are, so the list knows whether a next page is to be asked for.
     */
    public final static class LoadingItem extends ExplorerItem {
        public final int page;
        public final int loadedCount;
        public final int totalPageCount;

        public LoadingItem(int page, int loadedCount, int totalPageCount) {
            super();
            this.page = page;
            this.loadedCount = loadedCount;
            this.totalPageCount = totalPageCount;
        }

        @Override
        public final long getItemId() {
            // Offsets from the minimum long by the page number, e.g. page 3 gives Long.MIN_VALUE +
            // 3.
            return Long.MIN_VALUE + page;
        }

        public final boolean hasNextPage() {
            // True while page is below totalPageCount: page 2 of 5 gives true, and page 5 of 5
            // gives false.
            return page < totalPageCount;
        }
    }
}
