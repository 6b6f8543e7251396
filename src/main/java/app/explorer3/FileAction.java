/*
 * Models file operations such as playlist addition, streaming, public-link sharing, renaming,
 * change notification and full-screen preview as immutable value objects. Each subclass takes its
 * FileEntity and any extra arguments in the constructor, rejects null for them through
 * Intrinsics.checkNotNullParameter, and derives equals, hashCode and toString from exactly those
 * fields. Callers can therefore compare or deduplicate actions by value, except where a field is
 * compared by reference. The base class holds no state; subclasses reach it with super(null),
 * which the marker overload forwards to the no-arg constructor.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcelable;
import navigation.PageType;

public abstract class FileAction {

    public static final class AddToPlaylist extends FileAction {
        public final FileEntity file;

        public AddToPlaylist(FileEntity file) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof AddToPlaylist)) {
                return false;
            }

            AddToPlaylist addToPlaylist = (AddToPlaylist) other;
            // Null-safe equals on FileEntity, so two actions whose files are equal by
            // FileEntity.equals match even when they hold different FileEntity objects.
            if (!Intrinsics.areEqual(this.file, addToPlaylist.file)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.file.hashCode();
        }

        @Override
        public final String toString() {

            return "AddToPlaylist(file=" + this.file + ")";
        }
    }

    /**
     * Pairs a file with the PageType it is streamed from; both are required.
     */
    public static final class Stream extends FileAction {
        public final FileEntity file;
        public final PageType source;

        public Stream(FileEntity file, PageType source) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(source, "source");
            this.file = file;
            this.source = source;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof Stream)) {
                return false;
            }

            Stream stream = (Stream) other;
            if (!Intrinsics.areEqual(this.file, stream.file)) return false;
            // source is compared by reference, so two Stream actions match only when they hold the
            // identical PageType object.
            if (this.source != stream.source) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            // With a file hash of 7 and a source hash of 2 this gives 7 * 31 + 2 = 219; because
            // only the file term is multiplied, swapping the two hashes changes the result.
            return this.source.hashCode() + (this.file.hashCode() * 31);
        }

        @Override
        public final String toString() {

            FileEntity fileEntity = this.file;
            PageType pageType = this.source;
            StringBuilder sb = new StringBuilder();
            sb.append("Stream(file=");
            sb.append(fileEntity);
            sb.append(", source=");
            sb.append(pageType);
            sb.append(")");
            return sb.toString();
        }
    }

    public FileAction() {
    }

    /**
     * Target of every subclass's super(null) call; the marker is ignored and construction
     * continues in the no-arg constructor.
     */
    public FileAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class SharePublicLink extends FileAction {
        public final FileEntity file;

        public SharePublicLink(FileEntity file) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof SharePublicLink)) {
                return false;
            }

            SharePublicLink sharePublicLink = (SharePublicLink) other;
            if (!Intrinsics.areEqual(this.file, sharePublicLink.file)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.file.hashCode();
        }

        @Override
        public final String toString() {

            return "SharePublicLink(file=" + this.file + ")";
        }
    }

    public static final class Rename extends FileAction {
        public final FileEntity file;

        public Rename(FileEntity file) {
            super(null);
            Intrinsics.checkNotNullParameter(file, "file");
            this.file = file;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof Rename)) {
                return false;
            }

            Rename rename = (Rename) other;
            if (!Intrinsics.areEqual(this.file, rename.file)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.file.hashCode();
        }

        @Override
        public final String toString() {

            return "Rename(file=" + this.file + ")";
        }
    }

    /**
     * Pairs the changed file with a Parcelable tag; neither may be null.
     */
    public static final class NotifyFileChanged extends FileAction {
        public final FileEntity changedFile;
        public final Parcelable listChangeNotifyTag;

        public NotifyFileChanged(FileEntity changedFile, Parcelable listChangeNotifyTag) {
            super(null);
            Intrinsics.checkNotNullParameter(changedFile, "changedFile");
            Intrinsics.checkNotNullParameter(listChangeNotifyTag, "listChangeNotifyTag");
            this.changedFile = changedFile;
            this.listChangeNotifyTag = listChangeNotifyTag;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof NotifyFileChanged)) {
                return false;
            }

            NotifyFileChanged notifyFileChanged = (NotifyFileChanged) other;
            if (!Intrinsics.areEqual(this.changedFile, notifyFileChanged.changedFile)) return false;
            // The tag is compared by reference, so only the identical Parcelable object matches;
            // tags that are equal by equals but are distinct objects still make the actions
            // unequal.
            if (this.listChangeNotifyTag != notifyFileChanged.listChangeNotifyTag) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            // The changedFile hash times 31 plus the tag hash, for example 4 * 31 + 9 = 133.
            return this.listChangeNotifyTag.hashCode() + (this.changedFile.hashCode() * 31);
        }

        @Override
        public final String toString() {

            FileEntity fileEntity = this.changedFile;
            Parcelable notifyTag = this.listChangeNotifyTag;
            StringBuilder sb = new StringBuilder();
            sb.append("NotifyFileChanged(changedFile=");
            sb.append(fileEntity);
            sb.append(", listChangeNotifyTag=");
            sb.append(notifyTag);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Carries a root file, the file to open, and a transition name; all three are required and
     * compared with null-safe equals.
     */
    public static final class OpenPreviewFullScreen extends FileAction {
        public final FileEntity rootFile;
        public final FileEntity fileToOpen;
        public final String transitionName;

        public OpenPreviewFullScreen(FileEntity rootFile, FileEntity fileToOpen, String transitionName) {
            super(null);
            Intrinsics.checkNotNullParameter(rootFile, "rootFile");
            Intrinsics.checkNotNullParameter(fileToOpen, "fileToOpen");
            Intrinsics.checkNotNullParameter(transitionName, "transitionName");
            this.rootFile = rootFile;
            this.fileToOpen = fileToOpen;
            this.transitionName = transitionName;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenPreviewFullScreen)) {
                return false;
            }

            OpenPreviewFullScreen openPreviewFullScreen = (OpenPreviewFullScreen) other;
            if (!Intrinsics.areEqual(this.rootFile, openPreviewFullScreen.rootFile)) return false;
            if (!Intrinsics.areEqual(this.fileToOpen, openPreviewFullScreen.fileToOpen)) return false;
            if (!Intrinsics.areEqual(this.transitionName, openPreviewFullScreen.transitionName)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            // Folds three hashes with multiplier 31, root first: with rootFile 1, fileToOpen 2 and
            // transitionName 3 it yields (1 * 31 + 2) * 31 + 3 = 1026.
            return this.transitionName.hashCode() + ((this.fileToOpen.hashCode() + (this.rootFile.hashCode() * 31)) * 31);
        }

        @Override
        public final String toString() {

            FileEntity root = this.rootFile;
            FileEntity toOpen = this.fileToOpen;
            String str = this.transitionName;
            StringBuilder sb = new StringBuilder();
            sb.append("OpenPreviewFullScreen(rootFile=");
            sb.append(root);
            sb.append(", fileToOpen=");
            sb.append(toOpen);
            sb.append(", transitionName=");
            // Appends the transition name and the closing parenthesis in one chain, giving the
            // same shape as the other toString methods: OpenPreviewFullScreen(rootFile=...,
            // fileToOpen=..., transitionName=...).
            return sb.append(str).append(")").toString();
        }
    }
}
