/*
 * Contract between a screen and the code that drives it, built on NavigationViewModel. The
 * implementer carries out commands such as showing or hiding loading, toggling the start button,
 * requesting permissions, returning a result map and closing. One-off ScreenAction values are
 * published through observeActions. ScreenAction is a closed family of such events: parameterless
 * ones are singletons, and the rest are value classes whose equals, hashCode and toString cover
 * every field.
 */
package ui.state;

import app.files.SingleUseEvent;

import kotlinx.coroutines.flow.Flow;

import fileexplorer.NavigationViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public interface ScreenView extends NavigationViewModel {
    Flow<SingleUseEvent<ScreenView.ScreenAction>> observeActions();

    /**
     * The value type is a wildcard, so callers may pass maps with narrower value types such as
     * Map<String, String>.
     */
    void returnResult(Map<String, ? extends Object> result);

    void setStartButtonEnabled(boolean enabled);

    void hideLoading();

    void dismissDialog();

    void showNetworkError();

    void requestPermissions(List<String> permissions);

    void showLayout(int id);

    void showLoading();

    void close();

    public static abstract class ScreenAction {
        public ScreenAction() {}

        /**
         * Subclasses call this with null; it only delegates to the no-argument constructor.
         */
        public ScreenAction(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Both int ids must match for two instances to be equal.
         */
        public static final class ConfigureStartSetupButton extends ScreenView.ScreenAction {
            public final int actionButtonId;
            public final int actionTitleTextId;

            public ConfigureStartSetupButton(int actionButtonId, int actionTitleTextId) {
                super(null);
                this.actionButtonId = actionButtonId;
                this.actionTitleTextId = actionTitleTextId;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof ScreenAction.ConfigureStartSetupButton) {
                        ScreenAction.ConfigureStartSetupButton configureStartSetupButton = (ScreenAction.ConfigureStartSetupButton) obj;
                        return this.actionButtonId == configureStartSetupButton.actionButtonId && this.actionTitleTextId == configureStartSetupButton.actionTitleTextId;
                    }
                    return false;
                }
                return true;
            }

            /**
             * Combines both ids in field order: for actionButtonId 2 and actionTitleTextId 5 the
             * hash is 2 * 31 + 5 = 67.
             */
            public int hashCode() {
                return (Integer.hashCode(this.actionButtonId) * 31) + Integer.hashCode(this.actionTitleTextId);
            }

            public String toString() {
                return "ConfigureStartSetupButton(actionButtonId=" + this.actionButtonId + ", actionTitleTextId=" + this.actionTitleTextId + ")";
            }
        }

        /**
         * Finish and Dismiss have no state and no equals override, so equality is identity and
         * matching should use INSTANCE.
         */
        public static final class Finish extends ScreenView.ScreenAction {
            public static final Finish INSTANCE = new Finish();

            public Finish() {
                super(null);
            }
        }

        public static final class InflateSetupStub extends ScreenView.ScreenAction {
            public final int layoutId;

            public InflateSetupStub(int layoutId) {
                super(null);
                this.layoutId = layoutId;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    // The instanceof test makes this false for null or another action type;
                    // otherwise only layoutId decides.
                    return obj instanceof ScreenAction.InflateSetupStub && this.layoutId == ((ScreenAction.InflateSetupStub) obj).layoutId;
                }
                return true;
            }

            public int hashCode() {
                return Integer.hashCode(this.layoutId);
            }

            public String toString() {
                return "InflateSetupStub(layoutId=" + this.layoutId + ")";
            }
        }

        public static final class InflateViewOnDemand extends ScreenView.ScreenAction {
            public final int actionButtonId;
            public final int layoutId;

            /**
             * Arguments come as layoutId then actionButtonId, the reverse of
             * ConfigureStartSetupButton, where the button id comes first. Both are int, so swapped
             * arguments still compile.
             */
            public InflateViewOnDemand(int layoutId, int actionButtonId) {
                super(null);
                this.layoutId = layoutId;
                this.actionButtonId = actionButtonId;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof ScreenAction.InflateViewOnDemand) {
                        ScreenAction.InflateViewOnDemand inflateViewOnDemand = (ScreenAction.InflateViewOnDemand) obj;
                        return this.layoutId == inflateViewOnDemand.layoutId && this.actionButtonId == inflateViewOnDemand.actionButtonId;
                    }
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // For layoutId 3 and actionButtonId 4 the hash is 3 * 31 + 4 = 97, while swapping
                // them gives 4 * 31 + 3 = 127, so field order matters.
                return (Integer.hashCode(this.layoutId) * 31) + Integer.hashCode(this.actionButtonId);
            }

            public String toString() {
                return "InflateViewOnDemand(layoutId=" + this.layoutId + ", actionButtonId=" + this.actionButtonId + ")";
            }
        }

        public static final class Dismiss extends ScreenView.ScreenAction {
            public static final Dismiss INSTANCE = new Dismiss();

            public Dismiss() {
                super(null);
            }
        }

        public static final class RequestPermissions extends ScreenView.ScreenAction {
            public final List<String> permissions;

            /**
             * Keeps the caller's list reference, so later changes to that list show up in equals,
             * hashCode and toString.
             */
            public RequestPermissions(List<String> permissions) {
                super(null);
                this.permissions = permissions;
            }

            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof ScreenAction.RequestPermissions) {
                        return e0_2.b(this.permissions, ((ScreenAction.RequestPermissions) obj).permissions);
                    }
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // List.hashCode depends on the elements and their order, so the same permissions
                // in another order give a different hash; the list must be non-null.
                return this.permissions.hashCode();
            }

            public String toString() {
                return "RequestPermissions(permissions=" + this.permissions + ")";
            }
        }
    }

}
