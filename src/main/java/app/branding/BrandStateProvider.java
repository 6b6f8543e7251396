/*
 * Declares a source of brand-state events: stateFlow delivers SingleUseEvent wrappers around a
 * BrandState, which has two shared singleton subclasses, Ready and Unavailable.
 */
package app.branding;

import app.files.SingleUseEvent;

public interface BrandStateProvider {

    public abstract class BrandState {
        public static final class Ready extends BrandState {
            /**
             * One shared instance per state, so callers can compare states by identity.
             */
            public static final Ready instance = new Ready();

            public Ready() {
                super((kotlin.jvm.internal.DefaultConstructorMarker) null);
            }
        }

        public static final class Unavailable extends BrandState {
            public static final Unavailable instance = new Unavailable();

            public Unavailable() {
                super((kotlin.jvm.internal.DefaultConstructorMarker) null);
            }
        }

        public BrandState() {
        }

        /**
         * Only delegates to the no-argument constructor.
         */
        public BrandState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    kotlinx.coroutines.flow.Flow<SingleUseEvent<BrandState>> stateFlow();
}
