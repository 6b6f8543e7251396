/*
 * Initial is a payload-free loading state exposed as one shared instance built in a static block.
 * It keeps identity equality.
 */
package app.ui.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadingState {

	public LoadingState() {
	}

	public LoadingState(final DefaultConstructorMarker thr) {
		this();
	}

	public static final class Initial extends LoadingState {

		public static final Initial INSTANCE;

		public Initial() {
			super(null);
		}

		static {
			final Initial initial = new Initial();
			INSTANCE = initial;
		}
	}
}
