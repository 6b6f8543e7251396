/*
 * Target-file events: LoadTarget carries the FileEntity to load and compares by value, while
 * ClearTarget is a stateless singleton.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import xi.e0_2;

public abstract class TargetEvent {
    public TargetEvent() {
    }

    public static final class ClearTarget extends TargetEvent {
        /**
         * ClearTarget does not override equals, so it compares by identity; use INSTANCE rather
         * than a new object.
         */
        public static final ClearTarget INSTANCE = new ClearTarget();

        public ClearTarget() {
            super(null);
        }
    }

    public static final class LoadTarget extends TargetEvent {
        public final FileEntity targetFile;

        public LoadTarget(FileEntity fileEntity) {
            super(null);
            e0_2.j(fileEntity, "targetFile");
            this.targetFile = fileEntity;
        }

        @Override
        public final boolean equals(Object obj) {
            return this == obj || obj instanceof LoadTarget
                    && e0_2.b(this.targetFile, ((LoadTarget) obj).targetFile);
        }

        @Override
        public final int hashCode() {
            // The hash is the file's own hash, which fits equals, since equals compares only
            // targetFile.
            return this.targetFile.hashCode();
        }

        @Override
        public final String toString() {
            return "Load(targetFile=" + this.targetFile + ")";
        }
    }

    public TargetEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
