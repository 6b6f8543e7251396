/*
 * Describes load commands: loading an image for a given file, plus start and cancel signals that
 * carry no data. LoadImage compares and hashes by its file alone. StartLoad and CancelLoad each
 * expose a shared INSTANCE and keep identity equality, so comparisons against them should use that
 * instance or instanceof.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileLoadAction {

    public static final class LoadImage extends FileLoadAction {
        public final FileEntity file;

        public LoadImage(FileEntity file) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadImage)) {
                return false;
            }

            LoadImage loadImage = (LoadImage) other;
            // Null-safe equals on the FileEntity, so loads for equal files compare equal.
            if (!Intrinsics.areEqual(this.file, loadImage.file)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.file.hashCode();
        }

        @Override
        public final String toString() {

            return "LoadImage(file=" + this.file + ")";
        }
    }

    public static final class StartLoad extends FileLoadAction {
        /**
         * equals is not overridden, so a separately constructed StartLoad is not equal to
         * INSTANCE.
         */
        public static final StartLoad INSTANCE = new StartLoad();

        public StartLoad() {
            super(null);
        }
    }

    public static final class CancelLoad extends FileLoadAction {
        /**
         * Same rule as StartLoad: only INSTANCE itself equals INSTANCE.
         */
        public static final CancelLoad INSTANCE = new CancelLoad();

        public CancelLoad() {
            super(null);
        }
    }

    public FileLoadAction() {
    }

    /**
     * Target of each subclass's super(null) call; the marker is ignored.
     */
    public FileLoadAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
