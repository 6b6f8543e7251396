/*
 * Declares the contract between a file-browsing screen and its view model, together with the event
 * types the view model sends back. The screen drives the model through input methods such as
 * setItems, navigateUp, onMenuItemSelected, deleteFiles and reload. Results come back through the
 * observe methods as LiveData or Flow streams of SingleUseEvent-wrapped values, and every nested
 * abstract family (ViewAction, ListUpdate, RefreshState, RenameAction, FileAction, MenuAction,
 * ListenerAction, OpenAction, PermissionAction, PrepareFiles) is the payload type of exactly one
 * of those streams. Subclasses that carry fields are immutable holders with field-based equals,
 * hashCode and toString, and the field-less ones expose a shared instance. Some subclasses also
 * have a constructor taking an int mask and a marker: a set bit replaces the matching argument
 * with a fixed default before delegating to the main constructor.
 */
package fileexplorer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.explorer.items.ExplorerItem;
import app.files.SingleUseEvent;

import kotlinx.coroutines.flow.Flow;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity;
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.calrizo.briefcase.utils.ExplorerMenu;
import com.calrizo.briefcase.utils.MenuType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import navigation.PageType;
import permissions.RequestCode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import tags.ChangeTag;
import callback.FileCallback;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extends three other view-model contracts, so an implementation must also satisfy
 * NavigationViewModel, ContainerView and Loadable; the members declared here add the
 * explorer-specific inputs and event streams on top of those.
 */
public interface FileExplorerViewModel extends NavigationViewModel, ContainerView, Loadable {

    /**
     * Set the list of items for the recycler
     * @param items The list of items
     */
    void setItems(List<? extends ExplorerItem> items);

    /**
     * Set the grid count of the recycler
     * @param count The grid count
     */
    void setGridCount(Integer count);

    /**
     * Set the sort options
     * @param sortOptions The sort options
     */
    void setSortOptions(FileSortOptionsEntity sortOptions);

    /**
     * Takes the same kind of int index that ViewAction.RestoreListPosition carries.
     */
    void scrollToPosition(int position);

    /**
     * Get the current folder name
     * @return The folder name
     */
    String getFolderName();

    void clearSelections();

    /**
     * Receives the same View and FileEntity pair that FileAction.StartContextMenu holds, in the
     * same argument order.
     */
    void showContextMenu(View targetView, FileEntity selectedItem);

    /**
     * Returns nothing directly; the FileEntity result can only reach the caller through the
     * FileCallback it passes in.
     */
    void fetchFile(FileCallback<FileEntity> callback);

    /**
     * The Parcelable matches the payload of ViewAction.RestoreRecyclerState, whose hashCode
     * accepts a null state, and the FileEntity result again comes back through the callback.
     */
    void restoreRecyclerState(Parcelable recyclerViewState, FileCallback<FileEntity> callback);

    void restoreState(Bundle savedState);

    void navigateUp();

    void openFile(FileEntity file);

    void showFileDetails(FileEntity file);

    void prepareMenu(ExplorerMenu menu, List<ExplorerItem> items);

    /**
     * The selected ExplorerMenu is the same type that the MenuAction subclasses carry, and any
     * FileEntity result is delivered through the callback rather than returned.
     */
    void onMenuItemSelected(ExplorerMenu menu, FileCallback<FileEntity> callback);

    void refreshList();

    /**
     * Accepts the same List<? extends FileEntity> shape as the ListUpdate.NotifyItemDeleted
     * constructor.
     */
    void deleteFiles(List<? extends FileEntity> fileList);

    /**
     * Arguments mirror ListUpdate.NotifyItemChanged, whose equals compares the ChangeTag by
     * identity and the file with equals.
     */
    void notifyListItemChanged(ChangeTag changeTag, FileEntity data);

    /**
     * Takes a String-keyed map with values of any type; ListenerAction.AddCompleteListener uses
     * target_result_map_from_action_class as its default data key.
     */
    void handleCompleteResponse(Map<String, ? extends Object> responses);

    /**
     * Takes the same single FileEntity that RenameAction.PrepareRename wraps.
     */
    void prepareRename(FileEntity file);

    void initialise();

    void reload();

    /**
     * Suspending counterpart of reload as seen from Java: the caller supplies a Continuation, and
     * the returned Object is either the completed result or the coroutine suspension marker, which
     * means the result will arrive through the continuation later.
     */
    Object reloadSuspending(boolean force, Continuation<? super Unit> continuation);

    void resetState();

    /**
     * Observe actions for menus
     */
    Flow<SingleUseEvent<MenuAction>> observeMenuActions();

    /**
     * Observe actions for renaming
     */
    MutableLiveData<SingleUseEvent<RenameAction>> observeRenameActions();

    /**
     * Observe requests to check permission
     */
    MutableLiveData<SingleUseEvent<PermissionAction>> observePermissionChecks();

    /**
     * Observe actions for file operations
     */
    MutableLiveData<SingleUseEvent<FileAction>> observeFileActions();

    /**
     * Observe file preparations
     */
    MutableLiveData<SingleUseEvent<PrepareFiles>> observePrepareFiles();

    /**
     * Observe actions for list item change
     */
    Flow<SingleUseEvent<ListUpdate>> observeListUpdates();

    /**
     * Observe view actions
     */
    Flow<SingleUseEvent<ViewAction>> observeViewActions();

    /**
     * Observe open actions
     */
    MutableLiveData<SingleUseEvent<OpenAction>> observeOpenActions();

    /**
     * Observe listener actions from this view model
     */
    MutableLiveData<SingleUseEvent<ListenerAction>> observeListenerActions();

    /**
     * Observe edit mode state
     */
    MutableLiveData<SingleUseEvent<Boolean>> observeEditMode();

    /**
     * Plain Boolean state rather than a SingleUseEvent; as with any LiveData, an observer attached
     * later receives the most recently set value.
     */
    MutableLiveData<Boolean> observeIsEmpty();

    MutableLiveData<Boolean> observeIsLoading();

    /**
     * Exposed as a Flow rather than LiveData; its payload family RefreshState has StopRefresh as
     * its only subclass here.
     */
    Flow<SingleUseEvent<RefreshState>> observeStopRefresh();

    /**
     * Gives callers the kotlinx.coroutines Job handle, which they can inspect or cancel through
     * the standard Job API.
     */
    Job getLoadJob();

    void handleUri(Uri path);

    /**
     * Base of the events delivered by observeViewActions; each subclass below is one kind of
     * instruction to the screen.
     */
    public static abstract class ViewAction {
        public ViewAction() {}

        /**
         * Ignores the marker argument and delegates to the no-arg constructor; every subclass
         * reaches the base through this overload by calling super(null).
         */
        public ViewAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public String toString() {
            // Subclasses that do not override this print their nested class name, so
            // ResetView.instance prints fileexplorer.FileExplorerViewModel$ViewAction$ResetView.
            return getClass().getName();
        }

        /**
         * Carries everything needed to lay out the list in one event: the items, the header
         * entity, and the grid column count and spacing.
         */
        public static final class Prepare extends ViewAction {
            public final List<ExplorerItem> items;
            public final FileExplorerHeaderEntity fileExplorerHeader;
            public final int gridCount;
            public final int gridSpacing;

            /**
             * Bit 1 of the mask replaces items with a new empty ArrayList, and bit 8 replaces
             * gridSpacing with 0; other bits are not checked, so the header and gridCount are
             * always taken as passed. With mask 9 both defaults apply.
             */
            public Prepare(List items, FileExplorerHeaderEntity fileExplorerHeader, int gridCount, int gridSpacing, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                this((mask & 1) != 0 ? new ArrayList() : items, fileExplorerHeader, gridCount, (mask & 8) != 0 ? 0 : gridSpacing);
            }

            public Prepare(List<? extends ExplorerItem> items, FileExplorerHeaderEntity fileExplorerHeader, int gridCount, int gridSpacing) {
                super(null);
                // Stores the caller's list reference as given, with an unchecked cast and no copy,
                // so later changes made through that reference show up in this event and in its
                // equals and hashCode.
                this.items = (List<ExplorerItem>) items;
                this.fileExplorerHeader = fileExplorerHeader;
                this.gridCount = gridCount;
                this.gridSpacing = gridSpacing;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Prepare)) {
                    return false;
                }
                Prepare prepare = (Prepare) other;
                // Two Prepare events are equal only when all four fields match; the item lists are
                // compared with List.equals, so order and element equality both matter.
                return Intrinsics.areEqual(this.items, prepare.items) && Intrinsics.areEqual(this.fileExplorerHeader, prepare.fileExplorerHeader) && this.gridCount == prepare.gridCount && this.gridSpacing == prepare.gridSpacing;
            }

            public int hashCode() {
                // Dereferences items and fileExplorerHeader without null checks, so both must be
                // non-null whenever the event is hashed; the items hash is combined with the
                // header hash using the multiplier 31 before the grid values are folded in.
                int result = this.items.hashCode() * 31;
                int headerHash = (this.fileExplorerHeader.hashCode() + result) * 31;
                return Integer.hashCode(this.gridSpacing) + android.support.v4.media.a_2.g(this.gridCount, headerHash, 31);
            }

            public String toString() {
                List list = this.items;
                FileExplorerHeaderEntity fileExplorerHeaderEntity = this.fileExplorerHeader;
                int gridCount = this.gridCount;
                // The label starts with Prepare(items=, which tells it apart in logs from
                // RenameAction.PrepareRename and PrepareFiles.PrepareFilesAction, whose labels
                // also begin with Prepare(.
                return "Prepare(items=" + list + ", fileExplorerHeader=" + fileExplorerHeaderEntity + ", gridCount=" + gridCount + ", gridSpacing=" + this.gridSpacing + ")";
            }
        }

        /**
         * Like Prepare without the items, for switching the layout while keeping the current list.
         */
        public static final class ChangeViewType extends ViewAction {
            public final FileExplorerHeaderEntity fileExplorerHeader;
            public final int gridCount;
            public final int gridSpacing;

            public ChangeViewType(FileExplorerHeaderEntity fileExplorerHeader, int gridCount, int gridSpacing, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 4 of the mask sets gridSpacing to 0; the header and gridCount are always
                // passed through unchanged.
                this(fileExplorerHeader, gridCount, (mask & 4) != 0 ? 0 : gridSpacing);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ChangeViewType)) {
                    return false;
                }
                ChangeViewType changeViewType = (ChangeViewType) other;
                // Equal only when the header is equal by equals and both grid ints match exactly.
                return Intrinsics.areEqual(this.fileExplorerHeader, changeViewType.fileExplorerHeader) && this.gridCount == changeViewType.gridCount && this.gridSpacing == changeViewType.gridSpacing;
            }

            public int hashCode() {
                // The header hash is multiplied by 31 before gridCount is mixed in, and
                // gridSpacing is added last through Integer.hashCode, which returns the int
                // itself; fileExplorerHeader must be non-null here.
                return Integer.hashCode(this.gridSpacing) + android.support.v4.media.a_2.g(this.gridCount, this.fileExplorerHeader.hashCode() * 31, 31);
            }

            public String toString() {
                FileExplorerHeaderEntity fileExplorerHeaderEntity = this.fileExplorerHeader;
                int gridCount = this.gridCount;
                return android.support.v4.media.b_2.o(new StringBuilder().append("ChangeViewType(fileExplorerHeader=")
                        .append(fileExplorerHeaderEntity).append(", gridCount=").append(gridCount).append(", gridSpacing="), this.gridSpacing, ")");
            }

            /**
             * Main constructor; the masked overload above delegates to it after applying its
             * default.
             */
            public ChangeViewType(FileExplorerHeaderEntity fileExplorerHeader, int gridCount, int gridSpacing) {
                super(null);
                this.fileExplorerHeader = fileExplorerHeader;
                this.gridCount = gridCount;
                this.gridSpacing = gridSpacing;
            }
        }

        /**
         * Tells the screen to show the empty state for a folder identified only by its name.
         */
        public static final class InitEmptyFolder extends ViewAction {
            public final String folderName;

            @Override
            public String toString() {
                // The printed label reads InitialiseEmptyFolder rather than the class name, so a
                // log search for the class name will not find it.
                return android.support.v4.media.d_2.e("InitialiseEmptyFolder(folderName=", this.folderName, ")");
            }

            public InitEmptyFolder(String folderName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 1 of the mask replaces folderName with an empty string, so folderName is
                // non-null whenever this path is taken.
                this((mask & 1) != 0 ? "" : folderName);
            }

            public InitEmptyFolder(String folderName) {
                super(null);
                this.folderName = folderName;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof InitEmptyFolder)) {
                    return false;
                }
                return Intrinsics.areEqual(this.folderName, ((InitEmptyFolder) other).folderName);
            }

            @Override
            public int hashCode() {
                // Calls folderName.hashCode directly, so a folderName passed as null through the
                // one-argument constructor would throw here.
                return this.folderName.hashCode();
            }

            public InitEmptyFolder() {
                // Passes null with mask 1, so the masked constructor substitutes the empty folder
                // name and the null is never stored.
                this(null, 1, null);
            }
        }

        /**
         * Asks the screen to scroll the list back to a saved index.
         */
        public static final class RestoreListPosition extends ViewAction {
            public final int position;

            @Override
            public String toString() {
                return android.support.v4.media.d_2.c("RestoreListPosition(position=", this.position, ")");
            }

            public RestoreListPosition(int position) {
                super(null);
                this.position = position;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RestoreListPosition)) {
                    return false;
                }
                return this.position == ((RestoreListPosition) other).position;
            }

            @Override
            public int hashCode() {
                // Integer.hashCode returns the int itself, so RestoreListPosition(7) hashes to 7.
                return Integer.hashCode(this.position);
            }
        }

        /**
         * Carries a saved list state for the screen to reapply; savedState may be null.
         */
        public static final class RestoreRecyclerState extends ViewAction {
            public final Parcelable savedState;

            public RestoreRecyclerState(Parcelable savedState) {
                super(null);
                this.savedState = savedState;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RestoreRecyclerState)) {
                    return false;
                }
                return Intrinsics.areEqual(this.savedState, ((RestoreRecyclerState) other).savedState);
            }

            @Override
            public int hashCode() {
                Parcelable parcelable = this.savedState;
                // A null savedState hashes to 0, and equals treats two null states as equal, so
                // this is the only ViewAction subclass here whose payload may safely be null.
                return parcelable == null ? 0 : parcelable.hashCode();
            }

            public String toString() {
                return "RestoreRecyclerState(savedState=" + this.savedState + ")";
            }
        }

        /**
         * Carries the files that were selected before, typed as a concrete ArrayList.
         */
        public static final class RestoreSelections extends ViewAction {
            public final ArrayList<FileEntity> selections;

            public RestoreSelections(ArrayList<FileEntity> selections) {
                super(null);
                this.selections = selections;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RestoreSelections)) {
                    return false;
                }
                // ArrayList equality is element by element and order-sensitive, so the same files
                // in a different order give two unequal events.
                return Intrinsics.areEqual(this.selections, ((RestoreSelections) other).selections);
            }

            @Override
            public int hashCode() {
                return this.selections.hashCode();
            }

            public String toString() {
                return "RestoreSelections(selections=" + this.selections + ")";
            }
        }

        /**
         * Field-less instruction; equals is inherited from Object, so only the shared instance
         * equals itself and a freshly constructed ResetView is a different value.
         */
        public static final class ResetView extends ViewAction {
            public static final ResetView instance = new ResetView();

            public ResetView() {
                super(null);
            }
        }
    }

    public static final class Defaults {
        public static Object reloadSuspending$default(FileExplorerViewModel fileExplorerViewModel, boolean force, Continuation continuation, int mask, Object handler) {
            return fileExplorerViewModel.reloadSuspending(false, continuation);
        }
    }

    /**
     * Base of the events delivered by observeListUpdates, which describe changes to the displayed
     * list rather than layout.
     */
    public static abstract class ListUpdate {
        public ListUpdate() {
        }

        public ListUpdate(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Carries a full replacement list of items.
         */
        public static final class ListData extends ListUpdate {
            public final List<ExplorerItem> items;

            public ListData(List<? extends ExplorerItem> items) {
                super(null);
                // Keeps the caller's list reference as given, with an unchecked cast and no copy.
                this.items = (List<ExplorerItem>) items;
            }

            public String toString() {
                return android.support.v4.media.d_2.f("ListData(items=", this.items, ")");
            }

            public ListData(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 1 of the mask replaces the list with a new empty ArrayList.
                this((mask & 1) != 0 ? new ArrayList() : list);
            }

            public ListData() {
                // Passes null with mask 1, so the event ends up holding an empty list and never
                // null.
                this(null, 1, null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ListData)) {
                    return false;
                }
                return Intrinsics.areEqual(this.items, ((ListData) other).items);
            }

            @Override
            public int hashCode() {
                return this.items.hashCode();
            }
        }

        /**
         * Same shape as ListData but a distinct type used for appending a page; since equals
         * requires the same class, a ListData and a LoadNextPage with equal items are never equal.
         */
        public static final class LoadNextPage extends ListUpdate {
            public final List<ExplorerItem> items;

            public LoadNextPage(List<? extends ExplorerItem> items) {
                super(null);
                this.items = (List<ExplorerItem>) items;
            }

            public String toString() {
                return android.support.v4.media.d_2.f("LoadNextPage(items=", this.items, ")");
            }

            public LoadNextPage(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 1 of the mask replaces the list with a new empty ArrayList, so the no-arg
                // constructor below also yields an empty, non-null list.
                this((mask & 1) != 0 ? new ArrayList() : list);
            }

            public LoadNextPage() {
                this(null, 1, null);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof LoadNextPage)) {
                    return false;
                }
                return Intrinsics.areEqual(this.items, ((LoadNextPage) other).items);
            }

            @Override
            public int hashCode() {
                return this.items.hashCode();
            }
        }

        /**
         * Reports that a single file changed, with a ChangeTag saying what kind of change it was.
         */
        public static final class NotifyItemChanged extends ListUpdate {
            public final ChangeTag changeTag;
            public final FileEntity changedFile;

            public NotifyItemChanged(ChangeTag changeTag, FileEntity changedFile) {
                super(null);
                this.changeTag = changeTag;
                this.changedFile = changedFile;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof NotifyItemChanged)) {
                    return false;
                }
                NotifyItemChanged parsedResponse = (NotifyItemChanged) other;
                // The tag is compared by identity with ==, and the file with equals.
                return this.changeTag == parsedResponse.changeTag && Intrinsics.areEqual(this.changedFile, parsedResponse.changedFile);
            }

            public int hashCode() {
                // Combines the tag hash times 31 with the file hash: a tag hash of 2 and a file
                // hash of 5 give 2 * 31 + 5 = 67. Both fields must be non-null.
                return this.changedFile.hashCode() + (this.changeTag.hashCode() * 31);
            }

            public String toString() {
                ChangeTag changeTag = this.changeTag;
                FileEntity fileEntity = this.changedFile;
                return "NotifyItemChanged(changeTag=" + changeTag + ", changedFile=" + fileEntity + ")";
            }
        }

        /**
         * Reports the files removed from the list; the list reference is stored with an unchecked
         * cast and not copied.
         */
        public static final class NotifyItemDeleted extends ListUpdate {
            public final List<FileEntity> changedFiles;

            public NotifyItemDeleted(List<? extends FileEntity> changedFiles) {
                super(null);
                this.changedFiles = (List<FileEntity>) changedFiles;
            }

            public String toString() {
                return android.support.v4.media.d_2.f("NotifyItemDeleted(changedFiles=", this.changedFiles, ")");
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof NotifyItemDeleted)) {
                    return false;
                }
                // Uses List.equals, so the same deleted files in a different order form a
                // different event.
                return Intrinsics.areEqual(this.changedFiles, ((NotifyItemDeleted) other).changedFiles);
            }

            @Override
            public int hashCode() {
                return this.changedFiles.hashCode();
            }
        }
    }

    /**
     * Base of the events on observeStopRefresh.
     */
    public static abstract class RefreshState {
        public RefreshState() {
        }

        public RefreshState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Tells the screen to end a refresh, with a flag carried along as isDefault.
         */
        public static final class StopRefresh extends RefreshState {
            public final boolean isDefault;

            public StopRefresh(boolean isDefault) {
                super(null);
                this.isDefault = isDefault;
            }

            public StopRefresh(boolean isDefault, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 1 of the mask forces isDefault to true, whatever value was passed.
                this((mask & 1) != 0 ? true : isDefault);
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof StopRefresh)) {
                    return false;
                }
                return this.isDefault == ((StopRefresh) other).isDefault;
            }

            @Override
            public int hashCode() {
                // Returns 1 for true and 0 for false; both branches yield the same result as the
                // flag itself converted to an int.
                boolean isDefault = this.isDefault;
                if (isDefault) {
                    return 1;
                }
                return isDefault ? 1 : 0;
            }

            public String toString() {
                // The label prints the flag as default= rather than isDefault=.
                return "StopRefresh(default=" + this.isDefault + ")";
            }

            public StopRefresh() {
                // Passes false with mask 1, so the masked constructor overrides it and a no-arg
                // StopRefresh has isDefault set to true.
                this(false, 1, null);
            }
        }
    }

    /**
     * Base of the events on observeRenameActions.
     */
    public static abstract class RenameAction {
        public RenameAction() {
        }

        public RenameAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Wraps the file the user chose to rename; fileToRename must be non-null for hashCode.
         */
        public static final class PrepareRename extends RenameAction {
            public final FileEntity fileToRename;

            public PrepareRename(FileEntity fileToRename) {
                super(null);
                this.fileToRename = fileToRename;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PrepareRename)) {
                    return false;
                }
                return Intrinsics.areEqual(this.fileToRename, ((PrepareRename) other).fileToRename);
            }

            @Override
            public int hashCode() {
                return this.fileToRename.hashCode();
            }

            public String toString() {
                // Printed as Prepare(fileToRename=, not with the class name.
                return "Prepare(fileToRename=" + this.fileToRename + ")";
            }
        }
    }

    /**
     * Base of the events on observeFileActions; the subclasses cover creating folders, streaming,
     * sharing, slideshows, playlists and the context menu.
     */
    public static abstract class FileAction {
        public FileAction() {
        }

        public FileAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class CancelFileAction extends FileAction {
            /**
             * Shared instance of a field-less action; with equals inherited from Object, only this
             * exact instance compares equal to itself.
             */
            public static final CancelFileAction instance = new CancelFileAction();

            public CancelFileAction() {
                super(null);
            }
        }

        public static final class ClearFileAction extends FileAction {
            /**
             * Shared instance, with identity equality like CancelFileAction.
             */
            public static final ClearFileAction instance = new ClearFileAction();

            public ClearFileAction() {
                super(null);
            }
        }

        /**
         * Asks for a folder to be created under rootFile, suggesting defaultName; the constructor
         * takes rootFile first although defaultName is declared first.
         */
        public static final class CreateFolder extends FileAction {
            public final String defaultName;
            public final FileEntity rootFile;

            public CreateFolder(FileEntity rootFile, String defaultName) {
                super(null);
                this.rootFile = rootFile;
                this.defaultName = defaultName;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof CreateFolder)) {
                    return false;
                }
                CreateFolder createFolder = (CreateFolder) other;
                return Intrinsics.areEqual(this.rootFile, createFolder.rootFile) && Intrinsics.areEqual(this.defaultName, createFolder.defaultName);
            }

            public int hashCode() {
                // Multiplies the rootFile hash by 31 and adds the name hash: rootFile hash 3 and
                // name hash 10 give 3 * 31 + 10 = 103. Both fields must be non-null.
                return this.defaultName.hashCode() + (this.rootFile.hashCode() * 31);
            }

            public String toString() {
                FileEntity fileEntity = this.rootFile;
                String str = this.defaultName;
                return "CreateFolder(rootFile=" + fileEntity + ", defaultName=" + str + ")";
            }
        }

        /**
         * Pairs a file with the PageType it is streamed from.
         */
        public static final class Stream extends FileAction {
            public final FileEntity file;
            public final PageType page;

            public Stream(FileEntity file, PageType page) {
                super(null);
                this.file = file;
                this.page = page;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Stream)) {
                    return false;
                }
                Stream stream = (Stream) other;
                // The page is compared by identity with ==, and the file with equals.
                return Intrinsics.areEqual(this.file, stream.file) && this.page == stream.page;
            }

            public int hashCode() {
                return this.page.hashCode() + (this.file.hashCode() * 31);
            }

            public String toString() {
                FileEntity fileEntity = this.file;
                PageType pageType = this.page;
                return "Stream(file=" + fileEntity + ", page=" + pageType + ")";
            }
        }

        /**
         * Names the file whose public link is to be shared; targetFile must be non-null for
         * hashCode.
         */
        public static final class SharePublicLink extends FileAction {
            public final FileEntity targetFile;

            public SharePublicLink(FileEntity targetFile) {
                super(null);
                this.targetFile = targetFile;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SharePublicLink)) {
                    return false;
                }
                return Intrinsics.areEqual(this.targetFile, ((SharePublicLink) other).targetFile);
            }

            public int hashCode() {
                return this.targetFile.hashCode();
            }

            public String toString() {
                return "SharePublicLink(targetFile=" + this.targetFile + ")";
            }
        }

        /**
         * Pairs a file with a sharing subdomain string; both take part in equals and must be
         * non-null for hashCode.
         */
        public static final class Slideshow extends FileAction {
            public final FileEntity file;
            public final String sharingSubDomain;

            public Slideshow(FileEntity file, String sharingSubDomain) {
                super(null);
                this.file = file;
                this.sharingSubDomain = sharingSubDomain;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Slideshow)) {
                    return false;
                }
                Slideshow slideshow = (Slideshow) other;
                return Intrinsics.areEqual(this.file, slideshow.file) && Intrinsics.areEqual(this.sharingSubDomain, slideshow.sharingSubDomain);
            }

            public int hashCode() {
                return this.sharingSubDomain.hashCode() + (this.file.hashCode() * 31);
            }

            public String toString() {
                FileEntity fileEntity = this.file;
                String str = this.sharingSubDomain;
                return "Slideshow(file=" + fileEntity + ", sharingSubDomain=" + str + ")";
            }
        }

        /**
         * Wraps a single file to be added to a playlist; MultiAddToPlaylist covers several files
         * at once.
         */
        public static final class AddToPlaylist extends FileAction {
            public final FileEntity rootFile;

            public AddToPlaylist(FileEntity rootFile) {
                super(null);
                this.rootFile = rootFile;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddToPlaylist)) {
                    return false;
                }
                return Intrinsics.areEqual(this.rootFile, ((AddToPlaylist) other).rootFile);
            }

            public int hashCode() {
                return this.rootFile.hashCode();
            }

            public String toString() {
                return "AddToPlaylist(rootFile=" + this.rootFile + ")";
            }
        }

        /**
         * Holds the anchor View together with the file the menu is for, matching the arguments of
         * showContextMenu.
         */
        public static final class StartContextMenu extends FileAction {
            public final FileEntity selectedItem;
            public final View targetView;

            public StartContextMenu(View targetView, FileEntity selectedItem) {
                super(null);
                this.targetView = targetView;
                this.selectedItem = selectedItem;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof StartContextMenu)) {
                    return false;
                }
                StartContextMenu startContextMenu = (StartContextMenu) other;
                // Includes the View in equality, so the same file opened from two different views
                // produces two unequal events.
                return Intrinsics.areEqual(this.targetView, startContextMenu.targetView) && Intrinsics.areEqual(this.selectedItem, startContextMenu.selectedItem);
            }

            public int hashCode() {
                // Multiplies the View hash by 31 and adds the file hash, so both fields must be
                // non-null.
                return this.selectedItem.hashCode() + (this.targetView.hashCode() * 31);
            }

            public String toString() {
                View view = this.targetView;
                FileEntity fileEntity = this.selectedItem;
                return "StartContextMenu(targetView=" + view + ", selectedItem=" + fileEntity + ")";
            }
        }

        /**
         * Holds an array of files, so equality and hashing behave differently from the list-based
         * events.
         */
        public static final class MultiAddToPlaylist extends FileAction {
            public final FileEntity[] files;

            public MultiAddToPlaylist(FileEntity[] files) {
                super(null);
                this.files = files;
            }

            public String toString() {
                // Arrays.toString prints the elements, not the array identity.
                return android.support.v4.media.d_2.e("MultiAddToPlaylist(files=", Arrays.toString(this.files), ")");
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MultiAddToPlaylist)) {
                    return false;
                }
                // Intrinsics.areEqual falls back to the array's own equals, which is identity, so
                // two arrays holding the same files make unequal events even though their
                // hashCodes match.
                return Intrinsics.areEqual(this.files, ((MultiAddToPlaylist) other).files);
            }

            @Override
            public int hashCode() {
                // Hashes the array contents, so equal events always share a hash even though
                // equals compares array identity.
                return Arrays.hashCode(this.files);
            }
        }
    }

    /**
     * Base of the events on observeMenuActions; unlike the other families, its subclasses also
     * expose getters.
     */
    public static abstract class MenuAction {
        public MenuAction() {
        }

        public MenuAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Sets one menu entry's enabled state and its MenuType.
         */
        public static final class SetMenu extends MenuAction {
            public final boolean isEnabled;
            public final ExplorerMenu menu;
            public final MenuType type;

            public MenuType getType() { return type; }

            public ExplorerMenu getMenu() { return menu; }

            public boolean isEnabled() { return isEnabled; }

            public SetMenu(ExplorerMenu menu, boolean isEnabled, MenuType menuType) {
                super(null);
                this.menu = menu;
                this.isEnabled = isEnabled;
                this.type = menuType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetMenu)) {
                    return false;
                }
                SetMenu setMenu = (SetMenu) other;
                // Both the menu and the type are compared by identity with ==, together with the
                // enabled flag.
                return this.menu == setMenu.menu && this.isEnabled == setMenu.isEnabled && this.type == setMenu.type;
            }

            public int hashCode() {
                // Computes ((menu hash * 31) + enabled bit) * 31 + type hash: menu hash 2,
                // enabled, type hash 5 gives (62 + 1) * 31 + 5 = 1958.
                return this.type.hashCode() + (((this.menu.hashCode() * 31) + (this.isEnabled ? 1 : 0)) * 31);
            }

            public String toString() {
                return "SetMenu(menu=" + this.menu + ", isEnabled=" + this.isEnabled + ", type=" + this.type + ")";
            }
        }

        /**
         * Sets the checked state of one menu entry.
         */
        public static final class SetMenuChecked extends MenuAction {
            public final boolean isChecked;
            public final ExplorerMenu menu;

            public ExplorerMenu getMenu() { return menu; }

            public boolean isChecked() { return isChecked; }

            public SetMenuChecked(ExplorerMenu menu, boolean isChecked) {
                super(null);
                this.menu = menu;
                this.isChecked = isChecked;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SetMenuChecked)) {
                    return false;
                }
                SetMenuChecked setMenuChecked = (SetMenuChecked) other;
                return this.menu == setMenuChecked.menu && this.isChecked == setMenuChecked.isChecked;
            }

            public int hashCode() {
                // Multiplies the menu hash by 31 and adds 1 when checked: menu hash 3 and checked
                // gives 94.
                return (this.menu.hashCode() * 31) + (this.isChecked ? 1 : 0);
            }

            public String toString() {
                ExplorerMenu menu = this.menu;
                boolean isChecked = this.isChecked;
                return "SetMenuChecked(menu=" + menu + ", isChecked=" + isChecked + ")";
            }
        }

        /**
         * Holds the menu entry used for search.
         */
        public static final class ShowSearchMenu extends MenuAction {
            public final ExplorerMenu menu;

            public ExplorerMenu getMenu() { return menu; }

            public ShowSearchMenu(ExplorerMenu menu) {
                super(null);
                this.menu = menu;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ShowSearchMenu)) {
                    return false;
                }
                return this.menu == ((ShowSearchMenu) other).menu;
            }

            public int hashCode() {
                return this.menu.hashCode();
            }

            public String toString() {
                // The label reads ShowSearchMenuIfAllowed rather than the class name.
                return "ShowSearchMenuIfAllowed(menu=" + this.menu + ")";
            }
        }
    }

    /**
     * Base of the events on observeListenerActions.
     */
    public static abstract class ListenerAction {
        public ListenerAction() {
        }

        public ListenerAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Asks the screen to register a completion listener under a data key.
         */
        public static final class AddCompleteListener extends ListenerAction {
            public final String dataKey;

            @Override
            public String toString() {
                return android.support.v4.media.d_2.e("AddCompleteListener(dataKey=", this.dataKey, ")");
            }

            public AddCompleteListener(String dataKey, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 1 of the mask replaces dataKey with the fixed key
                // target_result_map_from_action_class, which is also the value the no-arg
                // constructor ends up with.
                this((mask & 1) != 0 ? "target_result_map_from_action_class" : dataKey);
            }

            public AddCompleteListener(String dataKey) {
                super(null);
                this.dataKey = dataKey;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AddCompleteListener)) {
                    return false;
                }
                return Intrinsics.areEqual(this.dataKey, ((AddCompleteListener) other).dataKey);
            }

            @Override
            public int hashCode() {
                // Hashes dataKey directly, so the key must be non-null.
                return this.dataKey.hashCode();
            }

            public AddCompleteListener() {
                // Passes null with mask 1, so the default key is substituted and null is never
                // stored.
                this(null, 1, null);
            }
        }
    }

    /**
     * Base of the events on observeOpenActions.
     */
    public static abstract class OpenAction {
        public OpenAction() {
        }

        public OpenAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Pairs the root file with the file being opened; the constructor takes rootFile first.
         */
        public static final class Open extends OpenAction {
            public final FileEntity currentFile;
            public final FileEntity rootFile;

            public Open(FileEntity rootFile, FileEntity currentFile) {
                super(null);
                this.rootFile = rootFile;
                this.currentFile = currentFile;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Open)) {
                    return false;
                }
                Open open = (Open) other;
                return Intrinsics.areEqual(this.rootFile, open.rootFile) && Intrinsics.areEqual(this.currentFile, open.currentFile);
            }

            public int hashCode() {
                // Multiplies the rootFile hash by 31 and adds the currentFile hash; both must be
                // non-null.
                return this.currentFile.hashCode() + (this.rootFile.hashCode() * 31);
            }

            public String toString() {
                FileEntity fileEntity = this.rootFile;
                FileEntity fileEntity2 = this.currentFile;
                return "Open(rootFile=" + fileEntity + ", currentFile=" + fileEntity2 + ")";
            }
        }
    }

    /**
     * Base of the events on observePermissionChecks.
     */
    public static abstract class PermissionAction {
        public PermissionAction() {
        }

        public PermissionAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Asks for a permission check covering an array of files, tagged with a RequestCode, and
         * says whether a confirmation dialog should be shown.
         */
        public static final class CheckPermission extends PermissionAction {
            public final FileEntity[] files;
            public final RequestCode requestCode;
            public final boolean showConfirmationDialog;

            public CheckPermission(FileEntity[] files, RequestCode requestCode, boolean showConfirmationDialog) {
                super(null);
                this.files = files;
                this.requestCode = requestCode;
                this.showConfirmationDialog = showConfirmationDialog;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof CheckPermission)) {
                    return false;
                }
                CheckPermission checkPermission = (CheckPermission) other;
                // The files array is compared by identity through its own equals, the request code
                // with ==, and the flag by value, so a rebuilt array with the same files makes the
                // events unequal.
                return Intrinsics.areEqual(this.files, checkPermission.files) && this.requestCode == checkPermission.requestCode && this.showConfirmationDialog == checkPermission.showConfirmationDialog;
            }

            public int hashCode() {
                // Computes (array content hash * 31 + request code hash) * 31 + flag bit: files
                // hash 4, code hash 7 and a dialog give (124 + 7) * 31 + 1 = 4062.
                int hashCode = Arrays.hashCode(this.files) * 31;
                int result = (this.requestCode.hashCode() + hashCode) * 31;
                return result + (this.showConfirmationDialog ? 1 : 0);
            }

            public String toString() {
                String arrays = Arrays.toString(this.files);
                RequestCode requestCode = this.requestCode;
                boolean showConfirmationDialog = this.showConfirmationDialog;
                return "CheckPermission(files=" + arrays + ", requestCode=" + requestCode + ", showConfirmationDialog=" + showConfirmationDialog + ")";
            }
        }
    }

    /**
     * Base of the events on observePrepareFiles.
     */
    public static abstract class PrepareFiles {
        public PrepareFiles() {
        }

        public PrepareFiles(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Wraps an array of files to be prepared, with the same array semantics as
         * MultiAddToPlaylist.
         */
        public static final class PrepareFilesAction extends PrepareFiles {
            public final FileEntity[] files;

            public PrepareFilesAction(FileEntity[] files) {
                super(null);
                this.files = files;
            }

            public String toString() {
                // Printed as Prepare(files=, the same prefix used by ViewAction.Prepare and
                // RenameAction.PrepareRename.
                return android.support.v4.media.d_2.e("Prepare(files=", Arrays.toString(this.files), ")");
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PrepareFilesAction)) {
                    return false;
                }
                // Array identity decides equality here, while hashCode below uses the array
                // contents.
                return Intrinsics.areEqual(this.files, ((PrepareFilesAction) other).files);
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(this.files);
            }
        }
    }

}
