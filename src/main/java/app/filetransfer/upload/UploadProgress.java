/*
 * Models upload progress as either the shared Idle instance or a SetProgress value holding a
 * progress number and an upload count. SetProgress compares and hashes by both ints, while Idle
 * keeps identity equality.
 */
package app.filetransfer.upload;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UploadProgress {

	public UploadProgress() {
	}

	public UploadProgress(final DefaultConstructorMarker thr) {
		this();
	}

	public static final class Idle extends UploadProgress {

		public static final Idle INSTANCE;

		public Idle() {
			super(null);
		}

		static {
			final Idle idle = new Idle();
			INSTANCE = idle;
		}
	}

	public static final class SetProgress extends UploadProgress {

		public final int progress;

		public final int uploadCount;

		/**
		 * Neither int is range-checked. Any values, including negative ones, are stored as given.
		 */
		public SetProgress(final int progress, final int uploadCount) {
			super(null);
			this.progress = progress;
			this.uploadCount = uploadCount;
		}

		@Override
		public final boolean equals(final Object thr) {
			int n;
			if (this == thr) {
				n = 1;
			} else {
				if (!(thr instanceof SetProgress)) {
					return false;
				}
				final SetProgress setProgress = (SetProgress)thr;
				if (!(progress == setProgress.progress)) {
					return false;
				}
				n = ((uploadCount == setProgress.uploadCount) ? 1 : 0);
			}
			return n != 0;
		}

		@Override
		public final int hashCode() {
			// For example, progress 50 and uploadCount 3 hash to 50 * 31 + 3 = 1553.
			return Integer.hashCode(progress) * 31 + Integer.hashCode(uploadCount);
		}

		@Override
		public final String toString() {
			return "SetProgress(progress=" + progress + ", uploadCount=" + uploadCount + ')';
		}
	}
}
