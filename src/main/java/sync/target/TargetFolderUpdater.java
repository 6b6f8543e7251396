/*
 * Contract for a component that publishes target-folder update events as a SharedFlow and can be
 * reset. A state is either a message to show once an upload completes, with a mutable flag
 * recording whether it was handled, or a request to switch to a given target folder ID. Both state
 * types have value-based equals and hashCode over all their fields and reject a null string at
 * construction.
 */
package sync.target;

import kotlinx.coroutines.flow.SharedFlow;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public interface TargetFolderUpdater {

    void reset();

    /**
     * SharedFlow is a hot stream: collectors observe emissions made while they are subscribed
     * instead of triggering production themselves.
     */
    SharedFlow<UpdateState> observeState();

    public static abstract class UpdateState {

        public static final class ShowUploadCompleteMessage extends UpdateState {
            public final String message;
            /**
             * The only mutable field; equals and hashCode include it, so flipping it after the
             * instance is put into a hash-based set or map makes later lookups of that instance
             * miss.
             */
            public boolean isConsumed;

            public ShowUploadCompleteMessage(String message, boolean isConsumed) {
                super(null);
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
                this.isConsumed = isConsumed;
            }

            // bit 2 of mask means isConsumed was left at its default, false
            public ShowUploadCompleteMessage(String str, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
                // For example, a mask of 2 turns a passed true into false, while a mask of 0 keeps
                // the passed value.
                this(str, (i & 2) != 0 ? false : z);
            }

            public String toString() {
                String str = this.message;
                boolean z = this.isConsumed;
                return "ShowUploadCompleteMessage(message=" + str + ", isConsumed=" + z + ")";
            }

            public int hashCode() {
                int i = this.message.hashCode();
                boolean z = this.isConsumed;
                // For message "ok" with isConsumed true, the result is "ok".hashCode() * 31 + 1,
                // so the flag alone separates consumed and unconsumed messages with the same text.
                return (i * 31) + (z ? 1 : 0);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ShowUploadCompleteMessage)) {
                    return false;
                }
                ShowUploadCompleteMessage showUploadCompleteMessage = (ShowUploadCompleteMessage) other;
                if (!Intrinsics.areEqual(this.message, showUploadCompleteMessage.message)) {
                    return false;
                }
                return this.isConsumed == showUploadCompleteMessage.isConsumed;
            }
        }

        public UpdateState() {
        }

        public UpdateState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class UpdateTargetFolder extends UpdateState {
            public final String targetFolderId;

            public UpdateTargetFolder(String targetFolderId) {
                super(null);
                Intrinsics.checkNotNullParameter(targetFolderId, "targetFolderId");
                this.targetFolderId = targetFolderId;
            }

            public String toString() {
                String str = this.targetFolderId;
                return "UpdateTargetFolder(targetFolderId=" + str + ")";
            }

            public int hashCode() {
                return this.targetFolderId.hashCode();
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof UpdateTargetFolder)) {
                    return false;
                }
                UpdateTargetFolder updateTargetFolder = (UpdateTargetFolder) other;
                return Intrinsics.areEqual(this.targetFolderId, updateTargetFolder.targetFolderId);
            }
        }
    }
}
