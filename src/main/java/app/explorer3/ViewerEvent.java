/*
 * Events for a file pager. StartViewPager carries the file list, the current position and an
 * optional root file. Update and Reset are stateless singletons. StartViewPager's equals, hashCode
 * and toString cover all three fields and accept a null rootFile.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.util.List;

import xi.e0_2;

public abstract class ViewerEvent {
    public ViewerEvent() {
    }

    public static final class StartViewPager extends ViewerEvent {
        public final int currentPosition;
        public final FileEntity rootFile;
        public final List<FileEntity> files;

        @Override
        public final int hashCode() {
            int g = android.support.v4.media.a_2.g(this.currentPosition, this.files.hashCode() * 31, 31);
            // A null rootFile adds 0 to the hash rather than throwing. equals likewise passes
            // rootFile, possibly null, to e0_2.b.
            return g + (this.rootFile == null ? 0 : this.rootFile.hashCode());
        }

        public StartViewPager(List<? extends FileEntity> list, int i, FileEntity fileEntity) {
            super(null);
            e0_2.j(list, "files");
            this.files = (List<FileEntity>) list;
            this.currentPosition = i;
            // rootFile gets no e0_2.j call, unlike files, so null is accepted here.
            this.rootFile = fileEntity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return obj instanceof StartViewPager
                        && e0_2.b(this.files, ((StartViewPager) obj).files)
                        && this.currentPosition == ((StartViewPager) obj).currentPosition
                        && e0_2.b(this.rootFile, ((StartViewPager) obj).rootFile);
            }
            return true;
        }

        @Override
        public final String toString() {
            return "StartViewPager(files=" + this.files + ", currentPosition=" + this.currentPosition + ", rootFile=" + this.rootFile + ")";
        }

        public StartViewPager(List list, int i, FileEntity fileEntity, int i2, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 4 of i2 marks rootFile as omitted. With i2 = 4 it is null whatever fileEntity
            // is; with i2 = 0, fileEntity is kept.
            this(list, i, (i2 & 4) != 0 ? null : fileEntity);
        }
    }

    /** Asks the pager's screen to attach its page-change callback. */
    public static final class Update extends ViewerEvent {
        public static final Update INSTANCE = new Update();

        public Update() {
            super(null);
        }
    }

    public static final class Reset extends ViewerEvent {
        /**
         * Reset does not override equals, so it compares by identity; use INSTANCE.
         */
        public static final Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }

    public ViewerEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
