/*
 * Closed set of notification states for the backup worker: a shared Idle singleton, or
 * NotifyBackupState wrapping a BackupProgress. Idle keeps identity equality, so code comparing
 * states should use Idle.INSTANCE; NotifyBackupState compares and hashes by its wrapped progress.
 */
package backup.worker;

import backup.BackupProgress;

import oi.DefaultConstructorMarker;

import xi.Intrinsics;

public abstract class BackupNotification {

    public BackupNotification() {
    }

    /**
     * The subclasses call super(null), which selects this overload; the marker is ignored and
     * construction proceeds as in the no-argument constructor.
     */
    public BackupNotification(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends BackupNotification {
        public static final BackupNotification.Idle INSTANCE = new BackupNotification.Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class NotifyBackupState extends BackupNotification {
        public final BackupProgress backupState;

        public NotifyBackupState(BackupProgress backupState) {
            super(null);
            this.backupState = backupState;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BackupNotification.NotifyBackupState)) {
                return false;
            }
            BackupNotification.NotifyBackupState notifyBackupState = (BackupNotification.NotifyBackupState) other;
            if (!Intrinsics.areEqual(backupState, notifyBackupState.backupState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Delegates to backupState, so notifications wrapping equal progress values hash
            // alike, consistent with equals.
            return backupState.hashCode();
        }

        @Override
        public final String toString() {
            return "NotifyBackupState(backupState=" + backupState + ")";
        }
    }
}
