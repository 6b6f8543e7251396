/*
 * Idle is a payload-free view state exposed as one shared instance built in a static block, with
 * identity equality.
 */
package app.ui.state2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState {

	public ViewState() {
	}

	public ViewState(final DefaultConstructorMarker thr) {
		this();
	}

	public static final class Idle extends ViewState {

		public static final Idle INSTANCE;

		public Idle() {
			super(null);
		}

		static {
			final Idle idle = new Idle();
			INSTANCE = idle;
		}
	}
}
