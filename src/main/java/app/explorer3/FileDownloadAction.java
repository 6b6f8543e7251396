/*
 * Wraps a file-download request whose only subclass, FileShare, pairs the FileEntity to download
 * with a RequestCode. Both arguments are required and checked with
 * Intrinsics.checkNotNullParameter, and equals, hashCode and toString come from those two fields.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import permissions.RequestCode;

public abstract class FileDownloadAction {

    public static final class FileShare extends FileDownloadAction {
        public final FileEntity fileToDownload;
        public final RequestCode actionCode;

        public FileShare(FileEntity fileToDownload, RequestCode actionCode) {
            super(null);
            Intrinsics.checkNotNullParameter(fileToDownload, "fileToDownload");
            Intrinsics.checkNotNullParameter(actionCode, "actionCode");
            this.fileToDownload = fileToDownload;
            this.actionCode = actionCode;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof FileShare)) {
                return false;
            }

            FileShare fileShare = (FileShare) other;
            if (!Intrinsics.areEqual(this.fileToDownload, fileShare.fileToDownload)) return false;
            // actionCode is compared by reference, so only the identical RequestCode object
            // matches, while the file is compared with null-safe equals.
            if (this.actionCode != fileShare.actionCode) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            // The fileToDownload hash times 31 plus the actionCode hash, for example 5 * 31 + 1 =
            // 156.
            return this.actionCode.hashCode() + (this.fileToDownload.hashCode() * 31);
        }

        @Override
        public final String toString() {

            FileEntity fileEntity = this.fileToDownload;
            RequestCode requestCode = this.actionCode;
            StringBuilder sb = new StringBuilder();
            sb.append("FileShare(fileToDownload=");
            sb.append(fileEntity);
            sb.append(", actionCode=");
            sb.append(requestCode);
            sb.append(")");
            return sb.toString();
        }
    }

    public FileDownloadAction() {
    }

    /**
     * Reached by FileShare's super(null); the marker is ignored and the no-arg constructor runs.
     */
    public FileDownloadAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
