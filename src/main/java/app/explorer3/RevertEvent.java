/*
 * Events for reverting a file to an earlier version. PrepareRevert carries the target file and the
 * FileVersionEntity to restore. NotifyRevertCompleted carries the reverted file with a Parcelable
 * tag. Each class has equals, hashCode and toString over its two fields.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;

import android.os.Parcelable;

import xi.e0_2;

public abstract class RevertEvent {
    public RevertEvent() {
    }

    public static final class NotifyRevertCompleted extends RevertEvent {
        public final Parcelable listChangeNotifyTag;
        public final FileEntity revertedFile;

        /**
         * The arguments come file first and tag second, even though the fields are declared with
         * the tag first.
         */
        public NotifyRevertCompleted(FileEntity fileEntity, Parcelable fileAction) {
            super(null);
            e0_2.j(fileEntity, "revertedFile");
            e0_2.j(fileAction, "listChangeNotifyTag");
            this.revertedFile = fileEntity;
            this.listChangeNotifyTag = fileAction;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // revertedFile is compared through e0_2.b, but the tag is compared with ==. Tags
                // that are equal but distinct objects make the events unequal.
                return obj instanceof NotifyRevertCompleted &&
                        e0_2.b(this.revertedFile, ((NotifyRevertCompleted) obj).revertedFile) &&
                        this.listChangeNotifyTag == ((NotifyRevertCompleted) obj).listChangeNotifyTag;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A revertedFile hash of 2 and a tag hash of 9 give 2*31+9 = 71.
            return this.listChangeNotifyTag.hashCode() + (this.revertedFile.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "NotifyOnCompletion(revertedFile=" + this.revertedFile + ", listChangeNotifyTag=" + this.listChangeNotifyTag + ")";
        }
    }

    public static final class PrepareRevert extends RevertEvent {
        public final FileVersionEntity revertVersion;
        public final FileEntity targetFile;

        public PrepareRevert(FileEntity fileEntity, FileVersionEntity fileVersionEntity) {
            // super(null) resolves to RevertEvent's marker constructor, which forwards to the
            // no-argument one.
            super(null);
            e0_2.j(fileEntity, "targetFile");
            e0_2.j(fileVersionEntity, "revertVersion");
            this.targetFile = fileEntity;
            this.revertVersion = fileVersionEntity;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                return obj instanceof PrepareRevert &&
                        e0_2.b(this.targetFile, ((PrepareRevert) obj).targetFile) &&
                        e0_2.b(this.revertVersion, ((PrepareRevert) obj).revertVersion);
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A targetFile hash of 1 and a revertVersion hash of 4 give 1*31+4 = 35. In equals,
            // both fields go through e0_2.b.
            return this.revertVersion.hashCode() + (this.targetFile.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "Prepare(targetFile=" + this.targetFile + ", revertVersion=" + this.revertVersion + ")";
        }
    }

    public RevertEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
