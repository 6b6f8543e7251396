/*
 * Permission event: CheckPermission pairs a FileEntity with the RequestCode to check it under, and
 * equals, hashCode and toString cover both fields.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import permissions.RequestCode;

import xi.e0_2;

public abstract class PermissionEvent {
    public PermissionEvent() {
    }

    public static final class CheckPermission extends PermissionEvent {
        public final FileEntity file;
        public final RequestCode requestCode;

        public CheckPermission(FileEntity fileEntity, RequestCode requestCode) {
            super(null);
            // Both arguments pass through e0_2.j with their parameter names before they are
            // stored.
            e0_2.j(fileEntity, "file");
            e0_2.j(requestCode, "requestCode");
            this.file = fileEntity;
            this.requestCode = requestCode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // The file is compared through e0_2.b, while requestCode is compared with ==, that
                // is, by reference.
                return obj instanceof CheckPermission &&
                        e0_2.b(this.file, ((CheckPermission) obj).file) &&
                        this.requestCode == ((CheckPermission) obj).requestCode;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A file hash of 3 and a requestCode hash of 8 give 3*31+8 = 101.
            return this.requestCode.hashCode() + (this.file.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "CheckPermission(file=" + this.file + ", requestCode=" + this.requestCode + ")";
        }
    }

    public PermissionEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
