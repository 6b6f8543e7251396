/*
 * Closed family of delete events. Prepare carries the file to delete. NotifyOnCompletion carries
 * the deleted file together with a Parcelable tag. Each class overrides equals, hashCode and
 * toString over its own fields, so two events built from the same values compare equal.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import android.os.Parcelable;

import xi.e0_2;

public abstract class DeleteEvent {
    public DeleteEvent() {
    }

    public static final class NotifyOnCompletion extends DeleteEvent {
        public final FileEntity deletedFile;
        public final Parcelable listChangeNotifyTag;

        public NotifyOnCompletion(FileEntity fileEntity, Parcelable fileAction) {
            // super(null) resolves to the DefaultConstructorMarker constructor, the only
            // constructor with one argument, which simply calls the no-argument one.
            super(null);
            e0_2.j(fileEntity, "deletedFile");
            e0_2.j(fileAction, "listChangeNotifyTag");
            this.deletedFile = fileEntity;
            this.listChangeNotifyTag = fileAction;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // The file is compared through e0_2.b, but the tag is compared with ==. Two events
                // for the same file whose tags are equal but distinct objects are therefore not
                // equal.
                return obj instanceof NotifyOnCompletion &&
                        e0_2.b(this.deletedFile, ((NotifyOnCompletion) obj).deletedFile) &&
                        this.listChangeNotifyTag == ((NotifyOnCompletion) obj).listChangeNotifyTag;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two hashes in base 31: a file hash of 5 and a tag hash of 7 give 5*31+7
            // = 162.
            return this.listChangeNotifyTag.hashCode() + (this.deletedFile.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "NotifyOnCompletion(deletedFile=" + this.deletedFile + ", listChangeNotifyTag=" + this.listChangeNotifyTag + ")";
        }
    }

    public static final class Prepare extends DeleteEvent {
        public final FileEntity file;

        public Prepare(FileEntity fileEntity) {
            super(null);
            e0_2.j(fileEntity, "file");
            this.file = fileEntity;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || obj instanceof Prepare
                    && e0_2.b(this.file, ((Prepare) obj).file);
        }

        @Override
        public final int hashCode() {
            return this.file.hashCode();
        }

        @Override
        public final String toString() {
            return "Prepare(file=" + this.file + ")";
        }
    }

    public DeleteEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
