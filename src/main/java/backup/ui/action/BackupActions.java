/*
 * Declares the callbacks a backup screen receives for a backup set (unlink, delete, browse its
 * files), on top of Loadable, together with four nested families of immutable message objects:
 * events, UI actions, list updates and refresh states. Each family base has a no-argument
 * constructor and an overload taking a DefaultConstructorMarker that only delegates to it. Every
 * subclass shown calls super(null), which picks that overload. Subclasses with a payload compare
 * and hash by that payload, so two messages built from equal values are equal. The payload-free
 * Idle and ClearList keep Object identity and are shared through their INSTANCE fields.
 */
package backup.ui.action;

import android.os.Parcelable;

import app.backup.BackupSet;

import com.calrizo.briefcase.utils.ExplorerMenu;

import app.device.item.DeviceItem;

import fileexplorer.Loadable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface BackupActions extends Loadable {

    /**
     * @param backupSet the backup set that is about to be unlinked
     */
    void unlinkDevice(final BackupSet backupSet);

    /**
     * @param backupSet the backup set that is about to be deleted
     */
    void deleteBackup(final BackupSet backupSet);

    /**
     * @param backupSet the backup set that is whose backed-up files are to be browsed
     */
    void openExplorer(final BackupSet backupSet);

    abstract class BackupEvent {

        public BackupEvent() {
        }

        /**
         * The marker argument is ignored; passing null from subclasses only selects this overload,
         * and construction ends up in the no-argument constructor.
         */
        public BackupEvent(DefaultConstructorMarker marker) {
            this();
        }

        public static final class Idle extends BackupEvent {

            /**
             * Single shared value; because Idle does not override equals, a freshly constructed
             * Idle is not equal to INSTANCE, so comparisons should go through this field.
             */
            public static final Idle INSTANCE;

            public Idle() {
                super(null);
            }

            static {
                INSTANCE = new Idle();
            }

        }

    }


    /** Internal UI actions */
    abstract class BackupAction {

        public BackupAction() {
        }

        public BackupAction(DefaultConstructorMarker marker) {
            this();
        }

        /** Start the unlink procedure for the device */
        public static final class UnlinkDevice extends BackupAction {

            public final BackupSet backupSet;

            public UnlinkDevice(final BackupSet backupSet) {
                super(null);
                // Rejects a null set by throwing before the field is assigned, so backupSet stays
                // non-null for the life of the object and hashCode can call it without a null
                // check.
                Intrinsics.checkNotNullParameter(backupSet, "backupSet");
                this.backupSet = backupSet;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UnlinkDevice)) {
                    return false;
                }
                // Intrinsics.areEqual is a null-tolerant equals, so two UnlinkDevice actions match
                // whenever their backup sets are equal by BackupSet.equals, not only when they are
                // the same object.
                return Intrinsics.areEqual(this.backupSet, ((UnlinkDevice) obj).backupSet);
            }

            @Override
            public final int hashCode() {
                return this.backupSet.hashCode();
            }

            @Override
            public final String toString() {
                return "UnlinkDevice(backupSet=" + this.backupSet + ")";
            }

        }

        /** Delete the backup of a device */
        public static final class DeleteBackup extends BackupAction {

            public final BackupSet backupSet;

            public DeleteBackup(final BackupSet backupSet) {
                super(null);
                Intrinsics.checkNotNullParameter(backupSet, "backupSet");
                this.backupSet = backupSet;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DeleteBackup)) {
                    return false;
                }
                // Same payload-based equality as UnlinkDevice; an UnlinkDevice and a DeleteBackup
                // for the same set are never equal because of the instanceof test above.
                return Intrinsics.areEqual(this.backupSet, ((DeleteBackup) obj).backupSet);
            }

            @Override
            public final int hashCode() {
                return this.backupSet.hashCode();
            }

            @Override
            public final String toString() {
                return "DeleteBackup(backupSet=" + this.backupSet + ")";
            }

        }

        /**
         * will show the search icon depending on whether searching items is enabled
         */
        public static final class ShowSearchIfAllowed extends BackupAction {

            public final ExplorerMenu menu;

            public ShowSearchIfAllowed(final ExplorerMenu menu) {
                super(null);
                Intrinsics.checkNotNullParameter(menu, "menu");
                this.menu = menu;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ShowSearchIfAllowed)) {
                    return false;
                }
                // Menus are compared by reference here, not with equals, so two actions are equal
                // only if they wrap the very same menu object; hashCode uses menu.hashCode(),
                // which agrees for identical objects.
                return this.menu == ((ShowSearchIfAllowed) obj).menu;
            }

            @Override
            public final int hashCode() {
                return this.menu.hashCode();
            }

            @Override
            public final String toString() {
                return "ShowSearchIfAllowed(menu=" + this.menu + ")";
            }

        }

    }

    abstract class RecyclerUpdate {

        public RecyclerUpdate() {
        }

        public RecyclerUpdate(DefaultConstructorMarker marker) {
            this();
        }

        /** a list of items to be rendered */
        public static final class ListData extends RecyclerUpdate {

            public final List<DeviceItem> items;

            @SuppressWarnings("unchecked")
            public ListData(final List<? extends DeviceItem> list) {
                super(null);
                Intrinsics.checkNotNullParameter(list, "items");
                // The cast only widens the static element type; no copy is made, so items is the
                // caller's list and later changes to that list are visible through this message.
                this.items = (List<DeviceItem>) list;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ListData)) {
                    return false;
                }
                // Delegates to List.equals, so two updates are equal when their lists hold equal
                // items in the same order, even if they are different list objects.
                return Intrinsics.areEqual(this.items, ((ListData) obj).items);
            }

            @Override
            public final int hashCode() {
                return this.items.hashCode();
            }

            @Override
            public final String toString() {
                return "ListData(items=" + this.items + ")";
            }
        }

        /** Clears the entire list */
        public static final class ClearList extends RecyclerUpdate {

            public static final ClearList INSTANCE;

            public ClearList() {
                super(null);
            }

            static {
                INSTANCE = new ClearList();
            }

        }

        /** Restores a saved state of the list */
        public static final class RestoreRecyclerState extends RecyclerUpdate {
            /**
             * May be null: the constructor performs no check, and equals and hashCode below handle
             * the null case.
             */
            public final Parcelable savedState;

            public RestoreRecyclerState(final Parcelable savedState) {
                super(null);
                this.savedState = savedState;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RestoreRecyclerState)) {
                    return false;
                }
                return Intrinsics.areEqual(this.savedState, ((RestoreRecyclerState) obj).savedState);
            }

            @Override
            public final int hashCode() {
                Parcelable state = this.savedState;
                // A null state hashes to 0, matching equals, which treats two null states as
                // equal.
                return state == null ? 0 : state.hashCode();
            }

            @Override
            public final String toString() {
                return "RestoreRecyclerState(savedState=" + this.savedState + ")";
            }

        }

    }

    abstract class RefreshState {

        public RefreshState() {
        }

        public RefreshState(DefaultConstructorMarker marker) {
            this();
        }

        public static final class StopRefresh extends RefreshState {

            public final boolean defaultValue;

            public StopRefresh(final boolean defaultValue) {
                super(null);
                this.defaultValue = defaultValue;
            }

            /**
             * Default-argument constructor: bit 1 of i means the caller omitted z, in which case
             * true is used instead of the passed value.
             */
            public StopRefresh(boolean z, int i, DefaultConstructorMarker marker) {
                this((i & 1) != 0 ? true : z);
            }

            /**
             * Passes mask 1, so the false here is ignored: (1 & 1) != 0 selects true, and new
             * StopRefresh() carries defaultValue true.
             */
            public StopRefresh() {
                this(false, 1, (DefaultConstructorMarker) null);
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof StopRefresh)) {
                    return false;
                }
                return this.defaultValue == ((StopRefresh) obj).defaultValue;
            }

            @Override
            public final int hashCode() {
                // Yields 1 for true and 0 for false, matching equals, which compares only this
                // flag.
                boolean z2 = this.defaultValue;
                if (z2) {
                    return 1;
                }
                return z2 ? 1 : 0;
            }

            @Override
            public final String toString() {
                // The printed label is "default", not the field name defaultValue.
                StringBuilder v = new StringBuilder("StopRefresh(default=");
                v.append(this.defaultValue);
                v.append(")");
                return v.toString();
            }
        }

    }

}
