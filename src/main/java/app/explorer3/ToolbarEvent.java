/*
 * Describes toolbar and app-bar instructions as immutable values, covering titles, an optional
 * preview height, clear and reset signals, navigation-icon listener registration, detail rows,
 * list setup for a target file, and app-bar colour settings. Each subclass that carries values
 * fixes its fields in the constructor and checks reference fields other than the height with
 * Intrinsics.checkNotNullParameter. Those subclasses base equals, hashCode and toString on their
 * fields. Several subclasses offer a no-argument constructor that calls the mask overload with
 * mask 1, which replaces the passed placeholder with a default before the main constructor runs.
 * ToolbarClear and ToolbarReset carry nothing and keep identity equality behind a shared INSTANCE.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.util.List;

import app.explorer2.ExplorerBottomSheet;
import app.model.key.BriefcaseItemKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToolbarEvent {

    public ToolbarEvent() {
    }

    /**
     * Every subclass calls super(null), which lands here; the marker is ignored.
     */
    public ToolbarEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class AddToolbar extends ToolbarEvent {
        public final String title;

        public AddToolbar() {
            // Mask 1 sets bit 0, so the null placeholder becomes "" before the one-argument
            // constructor's not-null check; a null title passed any other way would throw there.
            this(null, 1, null);
        }

        public AddToolbar(String title) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        // Bit 0 of the mask selects the default empty title.
        public AddToolbar(String title, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? "" : title);
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof AddToolbar)) {
                return false;
            }

            AddToolbar addToolbar = (AddToolbar) other;
            if (!Intrinsics.areEqual(this.title, addToolbar.title)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.title.hashCode();
        }

        @Override
        public final String toString() {

            return android.support.v4.media.d_2.e("AddToolbar(title=", this.title, ")");
        }
    }

    public static final class ScreenTitle extends ToolbarEvent {
        public final String screenTitle;

        public ScreenTitle() {
            // As with AddToolbar, mask 1 turns the null placeholder into "" so the not-null check
            // passes.
            this(null, 1, null);
        }

        public ScreenTitle(String screenTitle) {
            super(null);
            Intrinsics.checkNotNullParameter(screenTitle, "screenTitle");
            this.screenTitle = screenTitle;
        }

        // Bit 0 of the mask selects the default empty title.
        public ScreenTitle(String screenTitle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? "" : screenTitle);
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof ScreenTitle)) {
                return false;
            }

            ScreenTitle screenTitle = (ScreenTitle) other;
            if (!Intrinsics.areEqual(this.screenTitle, screenTitle.screenTitle)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.screenTitle.hashCode();
        }

        @Override
        public final String toString() {

            return android.support.v4.media.d_2.e("ScreenTitle(screenTitle=", this.screenTitle, ")");
        }
    }

    public static final class ImagePreviewHeight extends ToolbarEvent {
        /**
         * Nullable: null is accepted without a check, and both areEqual and hashCode handle it.
         */
        public final Integer height;

        public ImagePreviewHeight(Integer height) {
            super(null);
            this.height = height;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof ImagePreviewHeight)) {
                return false;
            }

            ImagePreviewHeight imagePreviewHeight = (ImagePreviewHeight) other;
            if (!Intrinsics.areEqual(this.height, imagePreviewHeight.height)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            Integer num = this.height;
            // A null height hashes to 0, which is also the hash of a height of 0, so those two
            // cases differ only under equals.
            return num == null ? 0 : num.hashCode();
        }

        @Override
        public final String toString() {

            return "ImagePreviewHeight(height=" + this.height + ")";
        }
    }

    public static final class ToolbarClear extends ToolbarEvent {
        /**
         * Shared instance; with no equals override, only this object equals it.
         */
        public static final ToolbarClear INSTANCE = new ToolbarClear();

        public ToolbarClear() {
            super(null);
        }
    }

    public static final class ToolbarReset extends ToolbarEvent {
        /**
         * Same identity rule as ToolbarClear: compare against INSTANCE or use instanceof.
         */
        public static final ToolbarReset INSTANCE = new ToolbarReset();

        public ToolbarReset() {
            super(null);
        }
    }

    public static final class RegisterNavigationIconListener extends ToolbarEvent {
        public final boolean register;

        public RegisterNavigationIconListener() {
            // The false here is only a placeholder: mask 1 makes the mask constructor pass true
            // instead.
            this(false, 1, null);
        }

        public RegisterNavigationIconListener(boolean register) {
            super(null);
            this.register = register;
        }

        // Bit 0 of the mask selects the default, which registers the listener.
        public RegisterNavigationIconListener(boolean register, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? true : register);
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof RegisterNavigationIconListener)) {
                return false;
            }

            RegisterNavigationIconListener registerNavigationIconListener = (RegisterNavigationIconListener) other;
            if (this.register != registerNavigationIconListener.register) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            // Returns 1 for true and 0 for false; both branches agree, so the hash tracks the flag
            // exactly.
            boolean z = this.register;
            if (z) {

                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public final String toString() {

            return "RegisterNavigationIconListener(register=" + this.register + ")";
        }
    }

    public static final class PopulateFileDetails extends ToolbarEvent {
        /**
         * The list is stored as passed; equality uses List.equals, so the same keys in the same
         * order match.
         */
        public final List<BriefcaseItemKey> fileDetails;

        public PopulateFileDetails(List<BriefcaseItemKey> fileDetails) {
            super(null);
            Intrinsics.checkNotNullParameter(fileDetails, "fileDetails");
            this.fileDetails = fileDetails;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof PopulateFileDetails)) {
                return false;
            }

            PopulateFileDetails populateFileDetails = (PopulateFileDetails) other;
            if (!Intrinsics.areEqual(this.fileDetails, populateFileDetails.fileDetails)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return this.fileDetails.hashCode();
        }

        @Override
        public final String toString() {

            return android.support.v4.media.d_2.f("PopulateFileDetails(fileDetails=", this.fileDetails, ")");
        }
    }

    public static final class InitialiseList extends ToolbarEvent {
        /**
         * Pairs an ExplorerBottomSheet with the target file; both are required and compared with
         * null-safe equals.
         */
        public final ExplorerBottomSheet resourceProvider;
        public final FileEntity targetFile;

        public InitialiseList(ExplorerBottomSheet resourceProvider, FileEntity targetFile) {
            super(null);
            Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
            Intrinsics.checkNotNullParameter(targetFile, "targetFile");
            this.resourceProvider = resourceProvider;
            this.targetFile = targetFile;
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof InitialiseList)) {
                return false;
            }

            InitialiseList initialiseList = (InitialiseList) other;
            if (!Intrinsics.areEqual(this.resourceProvider, initialiseList.resourceProvider)) return false;
            if (!Intrinsics.areEqual(this.targetFile, initialiseList.targetFile)) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            // The resourceProvider hash times 31 plus the targetFile hash, for example 2 * 31 + 8
            // = 70.
            return this.targetFile.hashCode() + (this.resourceProvider.hashCode() * 31);
        }

        @Override
        public final String toString() {

            ExplorerBottomSheet explorerBottomSheet = this.resourceProvider;
            FileEntity fileEntity = this.targetFile;
            StringBuilder sb = new StringBuilder();
            sb.append("InitialiseList(resourceProvider=");
            sb.append(explorerBottomSheet);
            sb.append(", targetFile=");
            sb.append(fileEntity);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holds three ints exactly as given, with no range checks, so zero is allowed for each.
     */
    public static final class RegisterAppBarListener extends ToolbarEvent {
        public final int appBarBackgroundRes;
        public final int defaultTintColor;
        public final int tintColorWhenCollapsed;

        public RegisterAppBarListener(int appBarBackgroundRes, int defaultTintColor, int tintColorWhenCollapsed) {
            super(null);
            this.appBarBackgroundRes = appBarBackgroundRes;
            this.defaultTintColor = defaultTintColor;
            this.tintColorWhenCollapsed = tintColorWhenCollapsed;
        }

        // Bit 0 of the mask selects the default background resource (0).
        public RegisterAppBarListener(int appBarBackgroundRes, int defaultTintColor, int tintColorWhenCollapsed, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Only the background gets a default here; both tint values are always taken from the
            // arguments.
            this((mask & 1) != 0 ? 0 : appBarBackgroundRes, defaultTintColor, tintColorWhenCollapsed);
        }

        @Override
        public final boolean equals(Object other) {

            if (this == other) {
                return true;
            }
            if (!(other instanceof RegisterAppBarListener)) {
                return false;
            }

            RegisterAppBarListener registerAppBarListener = (RegisterAppBarListener) other;
            // All three ints are compared by value, so events built from the same numbers are
            // equal.
            if (this.appBarBackgroundRes != registerAppBarListener.appBarBackgroundRes) return false;
            if (this.defaultTintColor != registerAppBarListener.defaultTintColor) return false;
            if (this.tintColorWhenCollapsed != registerAppBarListener.tintColorWhenCollapsed) return false;
            return true;
        }

        @Override
        public final int hashCode() {

            return Integer.hashCode(this.tintColorWhenCollapsed) + android.support.v4.media.a_2.g(this.defaultTintColor, Integer.hashCode(this.appBarBackgroundRes) * 31, 31);
        }

        @Override
        public final String toString() {

            int backgroundRes = this.appBarBackgroundRes;
            int defaultTint = this.defaultTintColor;
            int collapsedTint = this.tintColorWhenCollapsed;
            return android.support.v4.media.b_2.o(android.support.v4.media.b_2.q("RegisterAppBarListener(appBarBackgroundRes=",
                    backgroundRes, ", defaultTintColor=", defaultTint, ", tintColorWhenCollapsed="), collapsedTint, ")");
        }
    }
}
