/*
 * Defines what a main screen's view model offers its host: tab selection, enabling and badges,
 * messages, a banner, loading and navigation visibility, plus three streams of UI work. Two closed
 * families of value types travel on those streams: NavigationCommand, which addresses a tab by id,
 * and NavigationEvent, which carries tab lists, header data, a graph id, a permission request or a
 * bare signal. Commands and events arrive wrapped in SingleUseEvent through the Flow getters,
 * while dialog state goes through a MutableSharedFlow of UiState. Types with data define equality
 * field by field; the bare signals are shared INSTANCE objects compared by identity.
 */
package app.ui.mainscreen;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import app.files.SingleUseEvent;
import app.navigation.NavDestinationEntity;
import resources.BrandedResourceProvider;
import app.ui.state.UiState;
import fileexplorer.NavigationViewModel;
import permissions.Permission;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.calrizo.authentication.domain.entity.AccountEntity;

import java.util.List;

public interface MainScreenNavigator extends NavigationViewModel {
    void selectTab(int tabId);
    void setTabEnabled(int tabId, boolean isEnabled);
    /**
     * The count is an Integer, so callers may pass null as well as a number.
     */
    void setTabBadge(Integer count, int tabId);
    void setBadgeCount(Integer count);
    void showMessage(int resId);
    void showBanner(boolean isVisible, Bundle bundle);
    void hideLoading();
    void setNavigationVisible(boolean areVisible, boolean useAnimations);
    BrandedResourceProvider getResourceProvider();

    /**
     * Exposed as MutableSharedFlow, so any holder of this interface can emit into it as well as
     * collect from it.
     */
    MutableSharedFlow<UiState> getDialogEvents();
    /**
     * Each item is wrapped in SingleUseEvent, and this stream carries only NavigationCommand
     * subtypes.
     */
    Flow<SingleUseEvent<NavigationCommand>> getNavigationCommands();
    Flow<SingleUseEvent<NavigationEvent>> getNavigationRequests();

    /**
     * Root of the tab commands; both subclasses are final and compare by tabId.
     */
    public static abstract class NavigationCommand {

        public NavigationCommand() {
        }

        // Called by the subclasses, which pass null for the marker.
        public NavigationCommand(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Value type keyed by tabId. TabReload(3) equals another TabReload(3) but never
         * SelectTab(3), because equals checks the concrete type.
         */
        public static final class TabReload extends NavigationCommand {
            public final int tabId;

            public TabReload(int tabId) {
                super(null);
                this.tabId = tabId;
            }

            @Override
            public String toString() {
                return android.support.v4.media.d_2.c("TabReload(tabId=", this.tabId, ")");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // The class is final, so this instanceof test accepts exactly TabReload.
                if (!(other instanceof TabReload)) {
                    return false;
                }
                TabReload tabReload = (TabReload) other;
                return this.tabId == tabReload.tabId;
            }

            @Override
            public int hashCode() {
                // Integer.hashCode returns the id itself, so equal commands share a hash.
                // TabReload(5) and SelectTab(5) also share 5 but stay unequal.
                return Integer.hashCode(this.tabId);
            }
        }

        /**
         * Same shape as TabReload: one tabId, compared and hashed by value.
         */
        public static final class SelectTab extends NavigationCommand {
            public final int tabId;

            public SelectTab(int tabId) {
                super(null);
                this.tabId = tabId;
            }

            @Override
            public String toString() {
                return android.support.v4.media.d_2.c("SelectTab(tabId=", this.tabId, ")");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SelectTab)) {
                    return false;
                }
                SelectTab selectTab = (SelectTab) other;
                // Only tabId takes part, so two SelectTab(4) objects built separately are
                // interchangeable in sets and as map keys.
                return this.tabId == selectTab.tabId;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.tabId);
            }
        }
    }

    /**
     * Root of the wider navigation signals. Subclasses with data define value equality; the rest
     * are singletons.
     */
    public static abstract class NavigationEvent {

        public NavigationEvent() {
        }

        // Called by the subclasses, which pass null for the marker.
        public NavigationEvent(DefaultConstructorMarker marker) {
            this();
        }

        public static final class AddPrimaryTabs extends NavigationEvent {
            public final List<NavDestinationEntity> destinations;

            public AddPrimaryTabs(List<NavDestinationEntity> destinations) {
                super(null);
                // Rejects a null list at construction, which is why hashCode can call
                // destinations.hashCode without a null check.
                Intrinsics.checkNotNullParameter(destinations, "destinations");
                // The list is kept as given, so later changes to it by the caller change this
                // event's equality and hash.
                this.destinations = destinations;
            }

            @Override
            public String toString() {
                return android.support.v4.media.d_2.f("AddPrimaryTabs(destinations=", this.destinations, ")");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddPrimaryTabs)) {
                    return false;
                }
                AddPrimaryTabs addPrimaryTabs = (AddPrimaryTabs) other;
                // List equality is element by element and order-sensitive, so [a, b] and [b, a]
                // make unequal events.
                if (!Intrinsics.areEqual(this.destinations, addPrimaryTabs.destinations)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.destinations.hashCode();
            }
        }

        /**
         * Same structure as AddPrimaryTabs but a distinct type, so equal lists in the two classes
         * still compare unequal.
         */
        public static final class AddSecondaryTabs extends NavigationEvent {
            public final List<NavDestinationEntity> destinations;

            public AddSecondaryTabs(List<NavDestinationEntity> destinations) {
                super(null);
                // Null is rejected here, as in AddPrimaryTabs.
                Intrinsics.checkNotNullParameter(destinations, "destinations");
                this.destinations = destinations;
            }

            @Override
            public String toString() {
                return android.support.v4.media.d_2.f("AddSecondaryTabs(destinations=", this.destinations, ")");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddSecondaryTabs)) {
                    return false;
                }
                AddSecondaryTabs addSecondaryTabs = (AddSecondaryTabs) other;
                if (!Intrinsics.areEqual(this.destinations, addSecondaryTabs.destinations)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.destinations.hashCode();
            }
        }

        public static final class AddDataOnNavHeader extends NavigationEvent {
            public final AccountEntity account;
            public final Drawable logo;

            public AddDataOnNavHeader(AccountEntity account, Drawable logo) {
                super(null);
                // Both account and logo must be non-null; either null throws at construction.
                Intrinsics.checkNotNullParameter(account, "account");
                Intrinsics.checkNotNullParameter(logo, "logo");
                this.account = account;
                this.logo = logo;
            }

            @Override
            public String toString() {
                AccountEntity accountEntity = this.account;
                return "AddDataOnNavHeader(account=" + accountEntity + ", logo=" + this.logo + ")";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddDataOnNavHeader)) {
                    return false;
                }
                AddDataOnNavHeader addDataOnNavHeader = (AddDataOnNavHeader) other;
                if (!Intrinsics.areEqual(this.account, addDataOnNavHeader.account)) {
                    return false;
                }
                // The logo is compared with its own equals, so equality depends on how its
                // Drawable class defines it.
                if (!Intrinsics.areEqual(this.logo, addDataOnNavHeader.logo)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Standard 31-based combination: an account hash of 2 and a logo hash of 5 give
                // 2*31 + 5 = 67.
                int result = this.account.hashCode() * 31;
                return this.logo.hashCode() + result;
            }
        }

        public static final class AddNavGraphOnDashboard extends NavigationEvent {
            public final int graphId;

            /**
             * Carries one graph id, compared and hashed as the raw int.
             */
            public AddNavGraphOnDashboard(int graphId) {
                super(null);
                this.graphId = graphId;
            }

            @Override
            public String toString() {
                return android.support.v4.media.d_2.c("AddNavGraphOnDashboard(graphId=", this.graphId, ")");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddNavGraphOnDashboard)) {
                    return false;
                }
                AddNavGraphOnDashboard addNavGraphOnDashboard = (AddNavGraphOnDashboard) other;
                return this.graphId == addNavGraphOnDashboard.graphId;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.graphId);
            }
        }

        public static final class RequestPostNotificationPermission extends NavigationEvent {
            public final Permission permission;

            public RequestPostNotificationPermission(Permission permission) {
                super(null);
                // The permission must be non-null; equality and hash delegate to Permission.
                Intrinsics.checkNotNullParameter(permission, "permission");
                this.permission = permission;
            }

            @Override
            public String toString() {
                return "RequestPostNotificationPermission(permission=" + this.permission + ")";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RequestPostNotificationPermission)) {
                    return false;
                }
                RequestPostNotificationPermission requestPostNotificationPermission = (RequestPostNotificationPermission) other;
                if (!Intrinsics.areEqual(this.permission, requestPostNotificationPermission.permission)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.permission.hashCode();
            }
        }

        public static final class OpenSettings extends NavigationEvent {
            /**
             * Shared instance for a data-free signal. With no equals override, a separately built
             * OpenSettings is not equal to INSTANCE, so compare against INSTANCE or by type.
             */
            public static final OpenSettings INSTANCE = new OpenSettings();

            public OpenSettings() {
                super(null);
            }
        }

        public static final class ClearBackStack extends NavigationEvent {
            /**
             * Data-free like OpenSettings; only identity or an instanceof check identifies it.
             */
            public static final ClearBackStack INSTANCE = new ClearBackStack();

            public ClearBackStack() {
                super(null);
            }
        }

        public static final class NavigateUp extends NavigationEvent {
            /**
             * Singleton signal with identity equality. Its constructor stays public, so new
             * instances can be built, but they compare unequal to INSTANCE.
             */
            public static final NavigateUp INSTANCE = new NavigateUp();

            public NavigateUp() {
                super(null);
            }
        }

        public static final class ShowDashboard extends NavigationEvent {
            /**
             * Identity-compared singleton like the other data-free events.
             */
            public static final ShowDashboard INSTANCE = new ShowDashboard();

            public ShowDashboard() {
                super(null);
            }
        }

        public static final class HideNavigation extends NavigationEvent {
            /**
             * Carries no data; match it by type or against INSTANCE.
             */
            public static final HideNavigation INSTANCE = new HideNavigation();

            public HideNavigation() {
                super(null);
            }
        }

        public static final class Logout extends NavigationEvent {
            /**
             * Same singleton pattern: no fields, no equals override.
             */
            public static final Logout INSTANCE = new Logout();

            public Logout() {
                super(null);
            }
        }

        public static final class RefreshTabs extends NavigationEvent {
            /**
             * Data-free signal; any two separate instances are unequal.
             */
            public static final RefreshTabs INSTANCE = new RefreshTabs();

            public RefreshTabs() {
                super(null);
            }
        }

        public static final class ShowSplash extends NavigationEvent {
            /**
             * Last of the singleton signals; compared by identity like the others.
             */
            public static final ShowSplash INSTANCE = new ShowSplash();

            public ShowSplash() {
                super(null);
            }
        }
    }
}
