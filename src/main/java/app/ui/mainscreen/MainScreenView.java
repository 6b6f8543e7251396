/*
 * Declares a main-screen view model that exposes a title, back, retry and sign-out actions, and a
 * Flow of Event values wrapped in SingleUseEvent. ShowDialog carries a dialog id and compares by
 * it, while Reload and Refresh are data-free singletons.
 */
package app.ui.mainscreen;

import app.files.SingleUseEvent;
import fileexplorer.NavigationViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.DefaultConstructorMarker;

public interface MainScreenView extends NavigationViewModel {
    String getTitle2();
    Flow<SingleUseEvent<Event>> getNavigationEvents();

    void onNavigateBack();
    void onRetry();
    void onSignOut();

    public static abstract class Event {

        public Event() {
        }

        // Called by the subclasses, which pass null for the marker.
        public Event(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * ShowDialog(2) equals any other ShowDialog(2), and its hash is the id itself through
         * Integer.hashCode.
         */
        public static final class ShowDialog extends Event {
            public final int dialogId;

            public ShowDialog(int dialogId) {
                super(null);
                this.dialogId = dialogId;
            }

            @Override
            public String toString() {
                return android.support.v4.media.d_2.c("ShowDialog(dialogId=", this.dialogId, ")");
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ShowDialog)) {
                    return false;
                }
                ShowDialog showDialog = (ShowDialog) other;
                return this.dialogId == showDialog.dialogId;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.dialogId);
            }
        }

        public static final class Reload extends Event {
            /**
             * No equals override, so only INSTANCE or an instanceof check identifies this signal;
             * new Reload() differs from INSTANCE.
             */
            public static final Reload INSTANCE = new Reload();

            public Reload() {
                super(null);
            }
        }

        public static final class Refresh extends Event {
            /**
             * Same as Reload: a shared instance with identity equality.
             */
            public static final Refresh INSTANCE = new Refresh();

            public Refresh() {
                super(null);
            }
        }
    }
}
