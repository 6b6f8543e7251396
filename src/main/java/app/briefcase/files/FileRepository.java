/*
 * Declares the contract for file storage operations and a family of immutable event records. Each
 * method with a trailing Continuation is a Kotlin suspending call: the Object it returns is either
 * the finished value or the coroutine suspension marker, and the real result arrives through the
 * continuation. Listing, paging and search calls yield a Flow, so the work happens when a caller
 * collects it, and each emission is wrapped in Result so failures travel as values. The nested
 * FileEvent subclasses hold only final fields set in their constructors. Their equals and hashCode
 * use every field, so two events with the same values compare equal.
 */
package app.briefcase.files;

import text.StringBuilders;

import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileExplorerHeaderEntity;
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;
import com.calrizo.core.utils.RootType;

import app.explorer.items.ExplorerItem;
import app.files.ViewMode;
import app.model.key.BriefcaseItemKey;
import app.result.Result;
import app.search2.PagedList;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

/**
 * Implementations decide how the suspending and plain methods share state. This contract fixes
 * only argument and result types, not call order or caching.
 */
public interface FileRepository {
    /**
     * Plain, non-suspending call taking the files as an array plus an int index, so it returns
     * before any coroutine work it may start.
     */
    void selectFiles(FileEntity[] fileEntities, int index);

    /**
     * Suspends only to build the Flow of child listings. Results come when the flow is collected,
     * and a failed load appears as a Result element rather than a thrown exception.
     */
    Object getChildFiles(String id, FileEntity fileEntity, boolean refresh, Continuation<? super Flow<? extends Result<? extends List<? extends FileEntity>>>> continuation);

    /**
     * Paged counterpart of getChildFiles whose items are ExplorerItem rather than FileEntity. The
     * page, pageSize and header entity are passed through to the implementation alongside the
     * refresh flag.
     */
    Object getFilePage(String id, FileEntity fileEntity, int page, int pageSize, boolean refresh, FileExplorerHeaderEntity fileExplorerHeaderEntity, Continuation<? super Flow<? extends Result<? extends List<? extends ExplorerItem>>>> continuation);

    /**
     * Resumes with one Result carrying the created FileEntity. Unlike the listing calls, no Flow
     * is involved.
     */
    Object createFile(String id, FileEntity fileEntity, AccountEntity accountEntity, String name, Continuation<? super Result<? extends FileEntity>> continuation);

    /**
     * Same result shape as createFile, but takes a refresh flag and no account.
     */
    Object createFolder(String id, FileEntity fileEntity, String name, boolean refresh, Continuation<? super Result<? extends FileEntity>> continuation);

    /**
     * Resumes with a Result of String, so a caller can tell success from failure. This differs
     * from deleteFiles, whose Unit result reports nothing.
     */
    Object delete(String id, FileEntity fileEntity, AccountEntity accountEntity, Continuation<? super Result<String>> continuation);

    /**
     * Resumes with Unit, so any outcome of sharing is not returned to the caller.
     */
    Object shareFile(FileEntity fileEntity, Continuation<? super Unit> continuation);

    /**
     * Despite its name, the result type is Unit, so no URL is handed back through this signature.
     */
    Object getFileUrl(FileEntity fileEntity, ViewMode viewMode, Continuation<? super Unit> continuation);

    /**
     * Resumes with a Result holding a list of BriefcaseItemKey values instead of full entities.
     */
    Object loadFileItems(String id, AccountEntity accountEntity, FileEntity fileEntity, boolean refresh, Continuation<? super Result<? extends List<? extends BriefcaseItemKey>>> continuation);

    /**
     * Bulk removal scoped by a RootType. Its Unit result carries no per-file success or failure.
     */
    Object deleteFiles(FileEntity[] fileEntities, RootType rootType, Continuation<? super Unit> continuation);

    /**
     * Resumes with a single Result-wrapped FileEntity for the given id, file and account.
     */
    Object resolveFile(String id, FileEntity fileEntity, AccountEntity accountEntity, Continuation<? super Result<? extends FileEntity>> continuation);

    /**
     * Resumes with a bare String array, not a Result, so this signature has no failure value.
     */
    Object getSupportedFileTypes(String path, Continuation<? super String[]> continuation);

    /**
     * Sort options come back as a Result-wrapped list. The two save methods below take plain
     * entities and resume with Unit.
     */
    Object getSortOptions(Continuation<? super Result<? extends List<FileSortOptionsEntity>>> continuation);

    /**
     * Saves one option, while saveSortOptions takes a whole list. Both resume with Unit.
     */
    Object saveSortOption(FileSortOptionsEntity fileSortOptionsEntity, Continuation<? super Unit> continuation);

    Object saveSortOptions(List<FileSortOptionsEntity> sortOptions, Continuation<? super Unit> continuation);

    /**
     * Plain getter with no Continuation, so it returns a ViewMode at once without suspending.
     */
    ViewMode getFileFlow();

    /**
     * Resumes with one FileSortOptionsEntity, unwrapped by Result.
     */
    Object getDefaultSortOptions(Continuation<? super FileSortOptionsEntity> continuation);

    /**
     * The int limit is passed to the implementation. The list is returned directly, not wrapped in
     * Result or Flow.
     */
    Object getRecentFiles(int limit, Continuation<? super List<? extends FileEntity>> continuation);

    Object onPreviewFullScreenOpened(FileEntity fileEntity, Continuation<? super Unit> continuation);

    Object onPublicLinkShared(FileEntity fileEntity, Continuation<? super Unit> continuation);

    /**
     * Synchronous, unlike clearCaches, which suspends.
     */
    void reset();

    /**
     * One page of the search results for query under fileEntity, with the number of pages the
     * search has; pageSize carries the page count already known.
     */
    Object searchFiles(String id, FileEntity fileEntity, String query, FileExplorerHeaderEntity fileExplorerHeaderEntity, int page, int pageSize, boolean refresh, Continuation<? super Flow<? extends Result<PagedList<ExplorerItem>>>> continuation);

    /**
     * The continuation is raw, so this signature does not fix the type of value the call resumes
     * with.
     */
    Object fetchStreamUrl(String id, FileEntity fileEntity, int start, int end, Continuation continuation);

    /**
     * Resumes with a Result of Boolean for restoring the given version of the file.
     */
    Object restoreFileVersion(String id, AccountEntity accountEntity, FileEntity fileEntity, FileVersionEntity fileVersionEntity, Continuation<? super Result<Boolean>> continuation);

    Object clearCaches(Continuation<? super Unit> continuation);

    /**
     * Synchronous update that takes the new size as a long together with name, MIME type and path
     * strings.
     */
    void updateFileInfo(FileEntity fileEntity, long size, String name, String mimeType, String path);

    /**
     * Holds no state of its own. Every value lives in the final fields of the nested subclasses,
     * which are all final classes.
     */
    public static abstract class FileEvent {

        /**
         * Carries a stream's root type, source page, duration, playback target and an optional
         * switchedFrom value.
         */
        public static final class StreamEvent extends FileEvent {
            public final String playbackTarget;
            public final String rootType;
            public final String sourcePage;
            public final long streamDuration;
            public final String switchedFrom;

            /**
             * Arguments arrive in a different order from the field declarations: rootType,
             * sourcePage, streamDuration, playbackTarget, switchedFrom. switchedFrom is the only
             * reference argument not passed to e0_2.j.
             */
            public StreamEvent(String rootType, String sourcePage, long streamDuration, String playbackTarget, String switchedFrom) {
                super(null);
                e0_2.j(rootType, "rootType");
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(playbackTarget, "playbackTarget");
                this.rootType = rootType;
                this.sourcePage = sourcePage;
                this.streamDuration = streamDuration;
                this.playbackTarget = playbackTarget;
                this.switchedFrom = switchedFrom;
            }

            /**
             * Identity is checked first as a shortcut. The five fields are then compared in
             * constructor order, with streamDuration compared by primitive ==.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof StreamEvent)) {
                    return false;
                }
                StreamEvent streamEvent = (StreamEvent) other;
                return e0_2.b(this.rootType, streamEvent.rootType) && e0_2.b(this.sourcePage, streamEvent.sourcePage) && this.streamDuration == streamEvent.streamDuration && e0_2.b(this.playbackTarget, streamEvent.playbackTarget) && e0_2.b(this.switchedFrom, streamEvent.switchedFrom);
            }

            public int hashCode() {
                // Combines rootType, sourcePage, the Long hash of streamDuration and
                // playbackTarget, multiplying by 31 at each stage. rootType.hashCode() is called
                // directly, so a null rootType would throw here.
                int hash = android.support.v4.media.d_2.b(this.playbackTarget, (Long.hashCode(this.streamDuration) + android.support.v4.media.d_2.b(this.sourcePage, this.rootType.hashCode() * 31, 31)) * 31, 31);
                String switchedFrom = this.switchedFrom;
                // switchedFrom is the only field this method guards against null, and a null value
                // contributes 0.
                return hash + (switchedFrom == null ? 0 : switchedFrom.hashCode());
            }

            public String toString() {
                return "StreamEvent(rootType=" + this.rootType + ", sourcePage=" + this.sourcePage + ", streamDuration=" + this.streamDuration + ", playbackTarget="
                        + this.playbackTarget + ", switchedFrom=" + this.switchedFrom + ")";
            }
        }

        /**
         * Single-field event, so equality and hashing reduce to those of sourcePage.
         */
        public static final class DeleteFolderWithContentsFailedEvent extends FileEvent {
            public final String sourcePage;

            public DeleteFolderWithContentsFailedEvent(String sourcePage) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                this.sourcePage = sourcePage;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return (other instanceof DeleteFolderWithContentsFailedEvent) && e0_2.b(this.sourcePage, ((DeleteFolderWithContentsFailedEvent) other).sourcePage);
            }

            public int hashCode() {
                // Equal sourcePage strings give equal hashes, which matches the equals above.
                return this.sourcePage.hashCode();
            }

            public String toString() {
                return android.support.v4.media.d_2.e("DeleteFolderWithContentsFailedEvent(sourcePage=", this.sourcePage, ")");
            }
        }

        /**
         * Records a source page, a flag for whether several files were involved, and a file type.
         */
        public static final class DeleteSelectedEvent extends FileEvent {
            public final String fileType;
            public final boolean containMultipleFiles;
            public final String sourcePage;

            public DeleteSelectedEvent(String sourcePage, boolean containMultipleFiles, String fileType) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(fileType, "fileType");
                this.sourcePage = sourcePage;
                this.containMultipleFiles = containMultipleFiles;
                this.fileType = fileType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DeleteSelectedEvent)) {
                    return false;
                }
                DeleteSelectedEvent deleteSelectedEvent = (DeleteSelectedEvent) other;
                // Both strings and the boolean must match, so events that differ only in
                // containMultipleFiles are unequal.
                return e0_2.b(this.sourcePage, deleteSelectedEvent.sourcePage) && this.containMultipleFiles == deleteSelectedEvent.containMultipleFiles && e0_2.b(this.fileType, deleteSelectedEvent.fileType);
            }

            public int hashCode() {
                // The boolean counts as 1 or 0 rather than via Boolean.hashCode. For sourcePage
                // "a" (97), true and fileType "b" (98): 97*31=3007, plus 1 is 3008, times 31 is
                // 93248, plus 98 gives 93346.
                return this.fileType.hashCode() + (((this.containMultipleFiles ? 1 : 0) + (this.sourcePage.hashCode() * 31)) * 31);
            }

            public String toString() {
                return StringBuilders.appendAndBuild(new StringBuilder().append("DeleteSelectedEvent(sourcePage=").append(this.sourcePage)
                        .append(", containMultipleFiles=").append(this.containMultipleFiles).append(", fileType="), this.fileType, ")");
            }
        }

        public static final class DownloadEvent extends FileEvent {
            public final boolean hasMultipleFiles;
            public final String fileType;
            public final String mimeTypes;
            public final String sourcePage;

            /**
             * The constructor order (sourcePage, fileType, hasMultipleFiles, mimeTypes) matches
             * the order equals compares fields in.
             */
            public DownloadEvent(String sourcePage, String fileType, boolean hasMultipleFiles, String mimeTypes) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(fileType, "fileType");
                e0_2.j(mimeTypes, "mimeTypes");
                this.sourcePage = sourcePage;
                this.fileType = fileType;
                this.hasMultipleFiles = hasMultipleFiles;
                this.mimeTypes = mimeTypes;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DownloadEvent)) {
                    return false;
                }
                DownloadEvent downloadEvent = (DownloadEvent) other;
                return e0_2.b(this.sourcePage, downloadEvent.sourcePage) && e0_2.b(this.fileType, downloadEvent.fileType) && this.hasMultipleFiles == downloadEvent.hasMultipleFiles && e0_2.b(this.mimeTypes, downloadEvent.mimeTypes);
            }

            public int hashCode() {
                // Follows the same 31-multiplier pattern as DeleteSelectedEvent, with
                // hasMultipleFiles adding 1 or 0 before mimeTypes' hash is added last.
                return this.mimeTypes.hashCode() + (((this.hasMultipleFiles ? 1 : 0) + android.support.v4.media.d_2.b(this.fileType, this.sourcePage.hashCode() * 31, 31)) * 31);
            }

            public String toString() {
                return "DownloadEvent(sourcePage=" + this.sourcePage + ", fileType=" + this.fileType + ", hasMultipleFiles=" + this.hasMultipleFiles + ", mimeTypes="
                        + this.mimeTypes + ")";
            }
        }

        public static final class ListViewTypeChangedEvent extends FileEvent {
            public final String sourcePage;
            public final String viewType;

            public ListViewTypeChangedEvent(String sourcePage, String viewType) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(viewType, "viewType");
                this.sourcePage = sourcePage;
                this.viewType = viewType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ListViewTypeChangedEvent)) {
                    return false;
                }
                ListViewTypeChangedEvent listViewTypeChangedEvent = (ListViewTypeChangedEvent) other;
                // Both strings must match. The order of comparison only affects which check stops
                // first.
                return e0_2.b(this.sourcePage, listViewTypeChangedEvent.sourcePage) && e0_2.b(this.viewType, listViewTypeChangedEvent.viewType);
            }

            public int hashCode() {
                // With sourcePage "a" (97) and viewType "b" (98), this gives 97*31+98 = 3105.
                // Swapping the two values gives 98*31+97 = 3135, so field order matters.
                return this.viewType.hashCode() + (this.sourcePage.hashCode() * 31);
            }

            public String toString() {
                return "ListViewTypeChangedEvent(sourcePage=" + this.sourcePage + ", viewType=" + this.viewType + ")";
            }
        }

        public static final class OpenFileEvent extends FileEvent {
            public final String mimeType;
            public final String sourcePage;

            /**
             * OpenFileEvent, PreviewFullScreenEvent and ShareFileEvent each hold the same two
             * fields. Their equals methods reject the other classes through instanceof, so equal
             * field values in different classes never compare equal.
             */
            public OpenFileEvent(String sourcePage, String mimeType) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(mimeType, "mimeType");
                this.sourcePage = sourcePage;
                this.mimeType = mimeType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof OpenFileEvent)) {
                    return false;
                }
                OpenFileEvent openFileEvent = (OpenFileEvent) other;
                return e0_2.b(this.sourcePage, openFileEvent.sourcePage) && e0_2.b(this.mimeType, openFileEvent.mimeType);
            }

            public int hashCode() {
                // Same formula as ListViewTypeChangedEvent, with mimeType in the second position.
                return this.mimeType.hashCode() + (this.sourcePage.hashCode() * 31);
            }

            public String toString() {
                return "OpenFileEvent(sourcePage=" + this.sourcePage + ", mimeType=" + this.mimeType + ")";
            }
        }

        public static final class PreviewFullScreenEvent extends FileEvent {
            public final String mimeType;
            public final String sourcePage;

            public PreviewFullScreenEvent(String sourcePage, String mimeType) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(mimeType, "mimeType");
                this.sourcePage = sourcePage;
                this.mimeType = mimeType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PreviewFullScreenEvent)) {
                    return false;
                }
                PreviewFullScreenEvent previewFullScreenEvent = (PreviewFullScreenEvent) other;
                // The instanceof check above restricts a match to PreviewFullScreenEvent instances
                // before any field is compared.
                return e0_2.b(this.sourcePage, previewFullScreenEvent.sourcePage) && e0_2.b(this.mimeType, previewFullScreenEvent.mimeType);
            }

            public int hashCode() {
                return this.mimeType.hashCode() + (this.sourcePage.hashCode() * 31);
            }

            public String toString() {
                return "PreviewFullScreenEvent(sourcePage=" + this.sourcePage + ", mimeType=" + this.mimeType + ")";
            }
        }

        public static final class ShareFileEvent extends FileEvent {
            public final String mimeType;
            public final String sourcePage;

            public ShareFileEvent(String sourcePage, String mimeType) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(mimeType, "mimeType");
                this.sourcePage = sourcePage;
                this.mimeType = mimeType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ShareFileEvent)) {
                    return false;
                }
                ShareFileEvent shareFileEvent = (ShareFileEvent) other;
                // Compares sourcePage first, then mimeType.
                return e0_2.b(this.sourcePage, shareFileEvent.sourcePage) && e0_2.b(this.mimeType, shareFileEvent.mimeType);
            }

            public int hashCode() {
                return this.mimeType.hashCode() + (this.sourcePage.hashCode() * 31);
            }

            public String toString() {
                return "ShareFileEvent(sourcePage=" + this.sourcePage + ", mimeType=" + this.mimeType + ")";
            }
        }

        public static final class SharePublicLinkEvent extends FileEvent {
            public final String fileType;
            public final String sourcePage;

            /**
             * Holds a fileType rather than a mimeType, unlike the three two-field events above it.
             */
            public SharePublicLinkEvent(String sourcePage, String fileType) {
                super(null);
                e0_2.j(sourcePage, "sourcePage");
                e0_2.j(fileType, "fileType");
                this.sourcePage = sourcePage;
                this.fileType = fileType;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SharePublicLinkEvent)) {
                    return false;
                }
                SharePublicLinkEvent sharePublicLinkEvent = (SharePublicLinkEvent) other;
                return e0_2.b(this.sourcePage, sharePublicLinkEvent.sourcePage) && e0_2.b(this.fileType, sharePublicLinkEvent.fileType);
            }

            public int hashCode() {
                // sourcePage is weighted by 31 and fileType added unweighted, matching the other
                // two-field events.
                return this.fileType.hashCode() + (this.sourcePage.hashCode() * 31);
            }

            public String toString() {
                return "SharePublicLinkEvent(sourcePage=" + this.sourcePage + ", fileType=" + this.fileType + ")";
            }
        }

        /**
         * Does nothing, since the class has no fields to set. Every subclass reaches it through
         * the marker constructor below.
         */
        public FileEvent() {
        }

        // Used by the subclasses; the marker argument carries no data.
        public FileEvent(DefaultConstructorMarker marker) {
            // Delegates to the no-argument constructor, so both entry points leave the base in the
            // same empty state.
            this();
        }
    }
}
