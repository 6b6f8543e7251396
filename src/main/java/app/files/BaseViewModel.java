/*
 * State types for a view model: Idle and Loading are stateless singletons reached through
 * INSTANCE, and both chain through the marker constructor to the no-argument one.
 */
package app.files;

public abstract class BaseViewModel {

    public BaseViewModel() {}

    public BaseViewModel(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends BaseViewModel {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends BaseViewModel {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

}
