package app.ui.state2;

import markers.ConstructorMarker;

/**
 * Closed set of view states; currently only Idle.
 */
public abstract class ViewState {

	public ViewState() {
	}

	public ViewState(final ConstructorMarker thr) {
		this();
	}

	/**
	 * Holds no data; use the shared INSTANCE.
	 */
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
