/*
 * Declares what a music-file list view exposes (its current files, a MutableLiveData holding a
 * MusicPlayer, and a click callback) and defines three families of message types for it:
 * FilesAction, FilesCommand and FilesState. Each family has an abstract base with no fields. Every
 * subclass either carries one public final field and builds equals, hashCode and toString on that
 * field, or holds no data and exposes a shared instance. Subclasses pass null to their base's
 * marker constructor, which only runs the no-argument one. Nothing here keeps shared state or
 * requires an order of calls; the types only carry values.
 */
package app.music.contract;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import com.calrizo.music.domain.entity.MusicFileEntity;

import fileexplorer.BaseView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import music.player.MusicPlayer;

import xi.e0_2;

public interface MusicFilesContract extends BaseView {
    List<MusicFileEntity> getMusicFiles();


    MutableLiveData<MusicPlayer> getUiState();


    void onMusicClicked(MusicFileEntity musicFile);


    /**
     * Holds no state, so each subclass decides equality entirely on its own; the data-free
     * subclasses rely on Object's reference equality.
     */
    public abstract static class FilesAction {
        public FilesAction() {
        }

        /**
         * The marker argument is ignored and only makes this overload distinct; subclasses reach
         * it through super(null), and it then delegates to the no-argument constructor.
         */
        public FilesAction(DefaultConstructorMarker marker) {
            this();
        }


        public static final class FilesMusicClicked extends MusicFilesContract.FilesAction {
            public final MusicFileEntity musicFile;

            public FilesMusicClicked(MusicFileEntity musicFile) {
                super(null);
                this.musicFile = musicFile;
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof FilesMusicClicked)) {
                    return false;
                } else {
                    FilesMusicClicked clicked = (FilesMusicClicked) other;
                    // Equality rests only on musicFile, compared through e0_2.b; the reference
                    // check above returns early when both sides are the same object.
                    return e0_2.b(this.musicFile, clicked.musicFile);
                }
            }


            @Override
            public int hashCode() {
                // Calls musicFile.hashCode() with no null check, so hashing needs a non-null
                // musicFile, unlike StateRestoreRecycler below.
                return this.musicFile.hashCode();
            }


            @Override
            public String toString() {
                // The printed label is OnMusicClicked, not the class name, so log searches must
                // use that label.
                return "OnMusicClicked(musicFile=" + this.musicFile + ")";
            }
        }


        public static final class FilesClear extends MusicFilesContract.FilesAction {
            /**
             * Carries no data and keeps Object's equals, so two separately built FilesClear
             * objects are unequal; this shared instance gives one value to compare against.
             */
            public static final MusicFilesContract.FilesAction.FilesClear instance = new MusicFilesContract.FilesAction.FilesClear();

            public FilesClear() {
                super(null);
            }
        }


        public static final class FilesListData extends MusicFilesContract.FilesAction {
            public final List<MusicFileEntity> items;


            @Override
            public String toString() {
                return "ListData(items=" + this.items + ")";
            }

            /**
             * Bit 1 of mask selects the default: with mask 1, 1 & 1 = 1, so list is ignored and a
             * new empty ArrayList is used; with mask 0 the given list is kept.
             */
            public FilesListData(List list, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? new ArrayList() : list);
            }

            public FilesListData(List<MusicFileEntity> items) {
                super(null);
                this.items = items;
            }

            /**
             * Passes null with mask 1, so items becomes a fresh empty ArrayList rather than null.
             */
            public FilesListData() {
                this(null, 1, null);
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof FilesListData)) {
                    return false;
                } else {
                    FilesListData listData = (FilesListData) other;
                    return e0_2.b(this.items, listData.items);
                }
            }


            @Override
            public int hashCode() {
                // List.hashCode depends on the list's contents, so changing the list after this
                // action is stored in a hash-based collection changes its hash.
                return this.items.hashCode();
            }
        }


        public static final class FilesNotifyRemoved extends MusicFilesContract.FilesAction {
            /**
             * The list is stored as given, without a copy, so later changes by the caller show
             * through this field.
             */
            public final List<MusicFileEntity> deletedFiles;

            public FilesNotifyRemoved(List<MusicFileEntity> deletedFiles) {
                super(null);
                this.deletedFiles = deletedFiles;
            }


            @Override
            public String toString() {
                // Prints as NotifyMusicRemoved with the field name deletedFiles, which differs
                // from the class name.
                return "NotifyMusicRemoved(deletedFiles=" + this.deletedFiles + ")";
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof FilesNotifyRemoved)) {
                    return false;
                } else {
                    FilesNotifyRemoved removed = (FilesNotifyRemoved) other;
                    return e0_2.b(this.deletedFiles, removed.deletedFiles);
                }
            }


            @Override
            public int hashCode() {
                return this.deletedFiles.hashCode();
            }
        }


        public static final class FilesRefresh extends MusicFilesContract.FilesAction {
            /**
             * Like FilesClear, it has no data and uses reference equality, so only this shared
             * instance compares equal to itself.
             */
            public static final MusicFilesContract.FilesAction.FilesRefresh instance = new MusicFilesContract.FilesAction.FilesRefresh();

            public FilesRefresh() {
                super(null);
            }
        }
    }


    /**
     * The only subclass is FilesPrepare; it follows the same marker-constructor pattern as
     * FilesAction.
     */
    public abstract static class FilesCommand {
        public FilesCommand() {
        }

        public FilesCommand(DefaultConstructorMarker marker) {
            this();
        }


        public static final class FilesPrepare extends MusicFilesContract.FilesCommand {
            public final List<MusicFileEntity> musicFiles;

            public FilesPrepare(List<MusicFileEntity> musicFiles) {
                super(null);
                this.musicFiles = musicFiles;
            }


            @Override
            public String toString() {
                // Prints the same Prepare label as StatePrepareItems; the two can be told apart in
                // logs only by the field name, musicFiles here and items there.
                return "Prepare(musicFiles=" + this.musicFiles + ")";
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof FilesPrepare)) {
                    return false;
                } else {
                    FilesPrepare prepare = (FilesPrepare) other;
                    return e0_2.b(this.musicFiles, prepare.musicFiles);
                }
            }


            @Override
            public int hashCode() {
                return this.musicFiles.hashCode();
            }
        }
    }


    public abstract static class FilesState {
        public FilesState() {
        }

        public FilesState(DefaultConstructorMarker marker) {
            this();
        }


        public static final class StateEmptyPlaylist extends MusicFilesContract.FilesState {
            /**
             * Set by the one-argument constructor with no null check; only the mask constructor
             * puts in a non-null default.
             */
            public final String folderName;


            @Override
            public String toString() {
                return "EmptyPlaylist(folderName=" + this.folderName + ")";
            }

            /**
             * Bit 1 of mask replaces folderName with an empty string. For example, the no-argument
             * constructor passes mask 1, so folderName becomes "".
             */
            public StateEmptyPlaylist(String folderName, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? "" : folderName);
            }

            public StateEmptyPlaylist(String folderName) {
                super(null);
                this.folderName = folderName;
            }

            public StateEmptyPlaylist() {
                this(null, 1, null);
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof StateEmptyPlaylist)) {
                    return false;
                } else {
                    StateEmptyPlaylist emptyPlaylist = (StateEmptyPlaylist) other;
                    return e0_2.b(this.folderName, emptyPlaylist.folderName);
                }
            }


            @Override
            public int hashCode() {
                // Calls folderName.hashCode() directly, so hashing fails if the one-argument
                // constructor was given null; the no-argument path is safe because it supplies "".
                return this.folderName.hashCode();
            }
        }


        public static final class StatePrepareItems extends MusicFilesContract.FilesState {
            public final List<MusicFileEntity> items;

            public StatePrepareItems(List<MusicFileEntity> items) {
                super(null);
                this.items = items;
            }


            @Override
            public String toString() {
                return "Prepare(items=" + this.items + ")";
            }

            /**
             * Uses the same mask rule as FilesListData: mask 1 gives a new empty ArrayList, and
             * mask 0 keeps list.
             */
            public StatePrepareItems(List list, int mask, DefaultConstructorMarker marker) {
                this((mask & 1) != 0 ? new ArrayList() : list);
            }

            public StatePrepareItems() {
                this(null, 1, null);
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof StatePrepareItems)) {
                    return false;
                } else {
                    StatePrepareItems prepareItems = (StatePrepareItems) other;
                    return e0_2.b(this.items, prepareItems.items);
                }
            }


            @Override
            public int hashCode() {
                return this.items.hashCode();
            }
        }


        public static final class StateRestoreRecycler extends MusicFilesContract.FilesState {
            /**
             * May be null; equals and hashCode below both accept a null value.
             */
            public final Parcelable savedState;

            public StateRestoreRecycler(Parcelable savedState) {
                super(null);
                this.savedState = savedState;
            }


            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof StateRestoreRecycler)) {
                    return false;
                } else {
                    StateRestoreRecycler restoreRecycler = (StateRestoreRecycler) other;
                    return e0_2.b(this.savedState, restoreRecycler.savedState);
                }
            }


            @Override
            public int hashCode() {
                Parcelable state = this.savedState;
                // A null savedState hashes to 0, so two states holding null are equal and share a
                // hash.
                return state == null ? 0 : state.hashCode();
            }


            @Override
            public String toString() {
                return "RestoreRecyclerState(savedState=" + this.savedState + ")";
            }
        }


        public static final class StateRestoreSelections extends MusicFilesContract.FilesState {
            /**
             * Stored as the caller's list; equality and hash follow its contents at the time they
             * are called.
             */
            public final List<MusicFileEntity> selections;

            public StateRestoreSelections(List<MusicFileEntity> selections) {
                super(null);
                this.selections = selections;
            }


            @Override
            public String toString() {
                return "RestoreSelections(selections=" + this.selections + ")";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof StateRestoreSelections)) {
                    return false;
                } else {
                    StateRestoreSelections restoreSelections = (StateRestoreSelections) other;
                    return e0_2.b(this.selections, restoreSelections.selections);
                }
            }

            @Override
            public int hashCode() {
                return this.selections.hashCode();
            }
        }


        public static final class StateIdle extends MusicFilesContract.FilesState {
            /**
             * The only data-free FilesState; like the other singletons it keeps reference
             * equality, so comparisons must use this instance.
             */
            public static final MusicFilesContract.FilesState.StateIdle instance = new MusicFilesContract.FilesState.StateIdle();

            public StateIdle() {
                super(null);
            }
        }
    }
}
