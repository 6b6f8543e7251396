package backup.scan;

import com.calrizo.backup.domain.entity.BackupUploadFileEntity;

import di.ArgumentPair;
import di.Unit;

import coroutines.Continuation;

import oi.DefaultConstructorMarker;

import xi.Intrinsics;

import kotlinx.coroutines.channels.Channel;

/**
 * Backup file scanner. Both suspending methods return Object and deliver their result through the
 * Continuation argument.
 */
public interface BackupScanner {

    /**
     * Scan state. The channel and row id never change; the file count and content length are
     * mutable running totals.
     */
    final class ScanData {
        public final Channel<ScanEvent> streamChannel;
        public final long backupRowId;
        public int totalFileCount;
        public long totalContentLength;

        public ScanData(Channel<ScanEvent> streamChannel, long backupRowId, int totalFileCount,
                long totalContentLength) {
            this.streamChannel = streamChannel;
            this.backupRowId = backupRowId;
            this.totalFileCount = totalFileCount;
            this.totalContentLength = totalContentLength;
        }

        /**
         * The hash covers all four fields, so updating the totals changes it. Don't keep a
         * ScanData as a hashed key while mutating it.
         */
        @Override
        public final int hashCode() {
            int i = streamChannel.hashCode() * 31;
            int i1 = (Long.hashCode(backupRowId) + i) * 31;
            int g = android.support.v4.media.a_2.g(totalFileCount, i1, 31);
            return Long.hashCode(totalContentLength) + g;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScanData)) {
                return false;
            }
            ScanData other = (ScanData) o;
            if (!Intrinsics.areEqual(streamChannel, other.streamChannel)) {
                return false;
            }
            if (backupRowId != other.backupRowId) {
                return false;
            }
            if (totalFileCount != other.totalFileCount) {
                return false;
            }
            return totalContentLength == other.totalContentLength;
        }

        @Override
        public final String toString() {
            Channel streamChannel = this.streamChannel;
            long backupRowId = this.backupRowId;
            int totalFileCount = this.totalFileCount;
            long totalContentLength = this.totalContentLength;
            return "ScanData(streamChannel=" + streamChannel + ", backupRowId=" + backupRowId + ", totalFileCount="
                    + totalFileCount + ", totalContentLength=" + totalContentLength + ")";
        }
    }

    void setScanData(ScanData scanData);

    /**
     * Resolves through the continuation with a pair of Integer totals.
     */
    Object getTotals(Continuation<? super ArgumentPair<Integer, Integer>> continuation);

    Object scanFiles(Continuation<? super Unit> continuation);

    /**
     * Event type carried on ScanData.streamChannel.
     */
    abstract class ScanEvent {
        public ScanEvent() {}

        /**
         * The marker is ignored; subclasses pass null here to reach the no-argument constructor.
         */
        public ScanEvent(DefaultConstructorMarker marker) {
            this();
        }

        public static final class FileFound extends ScanEvent {
            public final BackupUploadFileEntity fileToBackup;
            public final boolean shouldSaveToDatabase;

            public FileFound(BackupUploadFileEntity fileToBackup, boolean shouldSaveToDatabase) {
                super(null);
                this.fileToBackup = fileToBackup;
                this.shouldSaveToDatabase = shouldSaveToDatabase;
            }

            /**
             * Two events are equal only when both the entity and the save flag match.
             */
            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ScanEvent.FileFound)) {
                    return false;
                }
                ScanEvent.FileFound other = (ScanEvent.FileFound) o;
                if (!Intrinsics.areEqual(fileToBackup, other.fileToBackup)) {
                    return false;
                }
                return shouldSaveToDatabase == other.shouldSaveToDatabase;
            }

            @Override
            public final int hashCode() {
                int i = fileToBackup.hashCode() * 31;
                int save = shouldSaveToDatabase ? 1 : 0;
                // The flag adds 1 when true and 0 when false, so events differing only in the flag
                // hash one apart.
                return i + (save != 0 ? 1 : save);
            }

            @Override
            public final String toString() {
                BackupUploadFileEntity fileToBackup = this.fileToBackup;
                boolean shouldSaveToDatabase = this.shouldSaveToDatabase;
                return "BackupFile(fileToBackup=" + fileToBackup + ", shouldSaveToDatabase=" + shouldSaveToDatabase
                        + ")";
            }
        }
    }
}
