/*
 * Declares a playlist screen's view model, which extends NavigationViewModel with selection
 * clearing, item opening, restore from a Bundle, and loading and refresh triggers. It also exposes
 * a kotlinx Flow of PlaylistAction values, each wrapped in SingleUseEvent. PlaylistAction has two
 * forms: PlaylistAddItems, which carries a list of MusicHomeMenuItem with equals and hashCode over
 * that list, and PlaylistReset, a data-free shared instance.
 */
package app.music.contract;

import android.os.Bundle;

import app.explorer.items.MusicHomeMenuItem;
import app.files.SingleUseEvent;

import fileexplorer.NavigationViewModel;

import java.util.List;

import xi.e0_2;

public interface MusicPlaylistContract extends NavigationViewModel {
    void clearSelection();


    kotlinx.coroutines.flow.Flow<SingleUseEvent<MusicPlaylistContract.PlaylistAction>> observeActions();


    void openItem(MusicHomeMenuItem item);


    void restoreState(Bundle savedState);


    void showLoading();


    void refresh();


    public abstract static class PlaylistAction {
        public PlaylistAction() {
        }

        public PlaylistAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }


        public static final class PlaylistAddItems extends MusicPlaylistContract.PlaylistAction {
            public final List<MusicHomeMenuItem> items;

            public PlaylistAddItems(List<MusicHomeMenuItem> items) {
                super(null);
                this.items = items;
            }


            @Override
            public String toString() {
                // Prints as AddItems rather than the class name.
                return "AddItems(items=" + this.items + ")";
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof PlaylistAddItems)) {
                    return false;
                } else {
                    PlaylistAddItems addItems = (PlaylistAddItems) other;
                    return e0_2.b(this.items, addItems.items);
                }
            }


            @Override
            public int hashCode() {
                // The hash comes from the list's contents, so it requires a non-null items list.
                return this.items.hashCode();
            }
        }


        public static final class PlaylistReset extends MusicPlaylistContract.PlaylistAction {
            /**
             * Keeps Object's equals, so only this shared instance matches itself.
             */
            public static final MusicPlaylistContract.PlaylistAction.PlaylistReset instance = new MusicPlaylistContract.PlaylistAction.PlaylistReset();

            public PlaylistReset() {
                super(null);
            }
        }
    }
}
