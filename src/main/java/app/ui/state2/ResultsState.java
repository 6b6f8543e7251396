/*
 * Holds two result states that carry text: LoadingMoreFiles with a message and an int duration,
 * and EmptyResultsView with a top text. Both reject a null string at construction and compare and
 * hash by all their fields.
 */
package app.ui.state2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultsState {

	public ResultsState() {
	}

	public ResultsState(final DefaultConstructorMarker thr) {
		this();
	}

	public static final class LoadingMoreFiles extends ResultsState {

		public final String message;

		public final int duration;

		public LoadingMoreFiles(final String message, final int duration) {
			super(null);
			// A null message throws here, which lets hashCode call message.hashCode without a null
			// check.
			Intrinsics.checkNotNullParameter(message, "message");
			this.message = message;
			this.duration = duration;
		}

		@Override
		public final boolean equals(final Object thr) {
			boolean thr2;
			if (this == thr) {
				thr2 = true;
			} else {
				if (!(thr instanceof LoadingMoreFiles)) {
					return false;
				}
				final LoadingMoreFiles loadingMore = (LoadingMoreFiles)thr;
				if (!Intrinsics.areEqual(message, loadingMore.message)) {
					return false;
				}
				// The states are equal only when message and duration both match. The message
				// check runs first and returns false early.
				thr2 = (duration == loadingMore.duration);
			}
			return thr2;
		}

		@Override
		public final int hashCode() {
			// For example, message "a" (hash 97) and duration 2 give 97 * 31 + 2 = 3009.
			return message.hashCode() * 31 + Integer.hashCode(duration);
		}

		@Override
		public final String toString() {
			return "LoadingMoreFiles(message=" + message + ", duration=" + duration + ')';
		}
	}

	public static final class EmptyResultsView extends ResultsState {

		public final String topText;

		@Override
		public final String toString() {
			return "EmptyResultsView(topText=" + topText + ')';
		}

		public EmptyResultsView(final String topText) {
			super(null);
			Intrinsics.checkNotNullParameter(topText, "topText");
			this.topText = topText;
		}

		@Override
		public final boolean equals(final Object thr) {
			int n;
			if (this == thr) {
				n = 1;
			} else {
				if (!(thr instanceof EmptyResultsView)) {
					return false;
				}
				// Equality depends on topText alone, which the constructor guarantees is non-null.
				n = (Intrinsics.areEqual(topText, ((EmptyResultsView)thr).topText) ? 1 : 0);
			}
			return n != 0;
		}

		@Override
		public final int hashCode() {
			return topText.hashCode();
		}
	}
}
