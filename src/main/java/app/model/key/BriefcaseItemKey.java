/*
 * Gives briefcase entries a long identity: three nested subclasses derive key() from a file's
 * last-modified time, a version's date or a title's hash, and equals and hashCode on the base
 * class compare only that key. Keys of different subclasses are therefore equal when their keys
 * match, and every file or version without a date maps to -1 and equals every other such key.
 */
package app.model.key;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public abstract class BriefcaseItemKey {
    public BriefcaseItemKey() {
    }

    /**
     * Subclasses pass null to pick this overload, which just delegates to the no-argument
     * constructor.
     */
    public BriefcaseItemKey(DefaultConstructorMarker marker) {
        this();
    }

    public abstract long key();

    public static final class FileKey extends BriefcaseItemKey {
        public final FileEntity file;

        public FileKey(FileEntity file) {
            super(null);
            e0_2.j(file, "file");
            this.file = file;
        }

        @Override
        public final long key() {
            // The key is milliseconds since the epoch from Date.getTime: a date one second after
            // the epoch gives 1000, and a null date gives -1.
            Date lastModifiedDate = this.file.getLastModifiedDate();
            if (lastModifiedDate == null) {
                return -1L;
            }
            return lastModifiedDate.getTime();
        }
    }

    public static final class VersionKey extends BriefcaseItemKey {
        public final FileVersionEntity version;
        public final FileEntity file;

        public VersionKey(FileVersionEntity version, FileEntity file) {
            super(null);
            e0_2.j(version, "version");
            e0_2.j(file, "file");
            this.version = version;
            this.file = file;
        }

        @Override
        public final long key() {
            Date versionDate = this.version.getVersionDate();
            if (versionDate == null) {
                return -1L;
            }
            return versionDate.getTime();
        }
    }

    public static final class TitleKey extends BriefcaseItemKey {
        public final String title;

        public TitleKey(String title) {
            super(null);
            e0_2.j(title, "title");
            this.title = title;
        }

        /**
         * Worked numbers: hash 0 gives Long.MAX_VALUE, hash -5 gives Long.MAX_VALUE - 5, and hash
         * 1 wraps to Long.MIN_VALUE, so titles with positive hashes land among the most negative
         * keys.
         */
        @Override
        public final long key() {
            // Shifted by Long.MAX_VALUE; the sum may wrap around.
            return Long.MAX_VALUE + this.title.hashCode();
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof BriefcaseItemKey) {
            // Comparison is by key only: a FileKey and a VersionKey whose dates both give 1000 are
            // equal.
            return key() == ((BriefcaseItemKey) obj).key();
        }
        return false;
    }

    public final int hashCode() {
        // Stays consistent with equals because both use key(); Long.hashCode folds the high and
        // low 32 bits, so the -1 key of an undated item hashes to 0.
        return Long.valueOf(key()).hashCode();
    }
}
