/*
 * Defines upload events as subclasses of one abstract base. Seven of them (Start, Dismiss, Cancel,
 * Stop, Retry, Pause, Resume) carry no data and are each exposed as a shared instance built in a
 * static block. ShowUploadSummary, ServiceMessageOnCompletion and BuildUploadListForNotification
 * carry values, and their equals and hashCode compare by those values. Every subclass calls the
 * marker constructor with null, which simply delegates to the no-argument one.
 */
package app.filetransfer.upload;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import uploads.BackupFileItem;
import uploads.UploadSummary;

public abstract class UploadEvent {

	public UploadEvent() {
	}

	/**
	 * The marker argument is ignored. Subclasses pass null, and construction falls through to the
	 * no-argument constructor.
	 */
	public UploadEvent(final DefaultConstructorMarker thr) {
		this();
	}

	public static final class Start extends UploadEvent {

		/**
		 * Start does not override equals, so two Start objects are equal only when they are the
		 * same object. Compare against this shared instance rather than a new Start().
		 */
		public static final Start INSTANCE;

		public Start() {
			super(null);
		}

		static {
			final Start start = new Start();
			INSTANCE = start;
		}
	}

	public static final class ShowUploadSummary extends UploadEvent {

		public final UploadSummary summary;

		public ShowUploadSummary(final UploadSummary summary) {
			super(null);
			// A null summary throws here, before the field is set. So summary is never null, and
			// hashCode can call summary.hashCode directly.
			Intrinsics.checkNotNullParameter(summary, "summary");
			this.summary = summary;
		}

		@Override
		public final boolean equals(final Object thr) {
			int n;
			if (this == thr) {
				n = 1;
			} else {
				if (!(thr instanceof ShowUploadSummary)) {
					return false;
				}
				// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
				// equality follows UploadSummary's own equals.
				n = (Intrinsics.areEqual(summary, ((ShowUploadSummary)thr).summary) ? 1 : 0);
			}
			return n != 0;
		}

		@Override
		public final int hashCode() {
			return summary.hashCode();
		}

		@Override
		public final String toString() {
			return "ShowUploadSummary(summary=" + summary + ')';
		}
	}

	public static final class ServiceMessageOnCompletion extends UploadEvent {

		public final String message;

		public final String folderId;

		public ServiceMessageOnCompletion(final String message, final String folderId) {
			super(null);
			Intrinsics.checkNotNullParameter(message, "message");
			Intrinsics.checkNotNullParameter(folderId, "folderId");
			this.message = message;
			this.folderId = folderId;
		}

		@Override
		public final boolean equals(final Object thr) {
			boolean thr2;
			if (this == thr) {
				thr2 = true;
			} else {
				if (!(thr instanceof ServiceMessageOnCompletion)) {
					return false;
				}
				final ServiceMessageOnCompletion serviceMessageOnCompletion = (ServiceMessageOnCompletion)thr;
				// Both message and folderId must match. A mismatch on message returns false before
				// folderId is compared.
				if (!Intrinsics.areEqual(message, serviceMessageOnCompletion.message)) {
					return false;
				}
				thr2 = Intrinsics.areEqual(folderId, serviceMessageOnCompletion.folderId);
			}
			return thr2;
		}

		@Override
		public final int hashCode() {
			// Combines both strings with the factor 31. For example, message "a" (hash 97) and
			// folderId "b" (hash 98) give 97 * 31 + 98 = 3105.
			return message.hashCode() * 31 + folderId.hashCode();
		}

		@Override
		public final String toString() {
			return "ServiceMessageOnCompletion(message=" + message + ", folderId=" + folderId + ')';
		}
	}

	public static final class BuildUploadListForNotification extends UploadEvent {

		public final List<BackupFileItem> uploadContent;

		public BuildUploadListForNotification(final List<? extends BackupFileItem> uploadContent) {
			super(null);
			Intrinsics.checkNotNullParameter(uploadContent, "uploadContent");
			// The list reference is stored as given, not copied. Later changes to the caller's
			// list therefore show up in this event's equals, hashCode and toString.
			this.uploadContent = (List<BackupFileItem>)uploadContent;
		}

		@Override
		public final String toString() {
			return "BuildUploadListForNotification(uploadContent=" + uploadContent + ')';
		}

		@Override
		public final boolean equals(final Object thr) {
			int n;
			if (this == thr) {
				n = 1;
			} else {
				if (!(thr instanceof BuildUploadListForNotification)) {
					return false;
				}
				// Two events are equal when their lists are equal under List.equals, that is, the
				// same elements in the same order.
				n = (Intrinsics.areEqual(uploadContent, ((BuildUploadListForNotification)thr).uploadContent) ? 1 : 0);
			}
			return n != 0;
		}

		@Override
		public final int hashCode() {
			return uploadContent.hashCode();
		}
	}

	public static final class Dismiss extends UploadEvent {

		public static final Dismiss INSTANCE;

		public Dismiss() {
			super(null);
		}

		static {
			final Dismiss dismiss = new Dismiss();
			INSTANCE = dismiss;
		}
	}

	public static final class Cancel extends UploadEvent {

		public static final Cancel INSTANCE;

		public Cancel() {
			super(null);
		}

		static {
			final Cancel cancel = new Cancel();
			INSTANCE = cancel;
		}
	}

	public static final class Stop extends UploadEvent {

		public static final Stop INSTANCE;

		public Stop() {
			super(null);
		}

		static {
			final Stop stop = new Stop();
			INSTANCE = stop;
		}
	}

	public static final class Retry extends UploadEvent {

		public static final Retry INSTANCE;

		public Retry() {
			super(null);
		}

		static {
			final Retry retry = new Retry();
			INSTANCE = retry;
		}
	}

	public static final class Pause extends UploadEvent {

		public static final Pause INSTANCE;

		public Pause() {
			super(null);
		}

		static {
			final Pause pause = new Pause();
			INSTANCE = pause;
		}
	}

	public static final class Resume extends UploadEvent {

		public static final Resume INSTANCE;

		public Resume() {
			super(null);
		}

		static {
			final Resume resume = new Resume();
			INSTANCE = resume;
		}
	}
}
