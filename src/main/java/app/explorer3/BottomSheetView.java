/*
 * Defines the contract for a menu bottom sheet and the event values it emits. A caller prepares
 * and loads the sheet, restores saved state from a Bundle, forwards item clicks, and collects a
 * Flow of BottomSheetEvent values, each wrapped in SingleUseEvent. Each event fixes its fields in
 * the constructor, and Intrinsics.checkNotNullParameter rejects a null reference argument before
 * any field is set. Events that carry values define equals, hashCode and toString from their
 * fields, while BottomSheetDismissed has no fields and keeps identity equality.
 */
package app.explorer3;

import android.os.Bundle;

import com.calrizo.briefcase.utils.ExplorerMenu;

import java.util.List;

import app.files.SingleUseEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface BottomSheetView {

    public static abstract class BottomSheetEvent {

        /**
         * Carries the menu entries to show in the sheet.
         */
        public static final class ListData extends BottomSheetEvent {
            public final List<ExplorerMenu> items;

            /**
             * Accepts a list of any ExplorerMenu subtype; the cast only relabels the element type,
             * so the field holds the very list passed in and later changes to that list show
             * through items.
             */
            public ListData(List<? extends ExplorerMenu> items) {
                super(null);
                Intrinsics.checkNotNullParameter(items, "items");
                this.items = (List<ExplorerMenu>) items;
            }

            @Override
            public final boolean equals(Object other) {

                if (this == other) {
                    return true;
                }
                if (!(other instanceof ListData)) {
                    return false;
                }

                ListData listData = (ListData) other;
                // Intrinsics.areEqual is null-safe and falls back to List.equals, so two ListData
                // values with equal entries in the same order are equal even when the lists are
                // different objects.
                if (!Intrinsics.areEqual(this.items, listData.items)) return false;
                return true;
            }

            @Override
            public final int hashCode() {

                // Consistent with equals: lists that are equal give equal List.hashCode values.
                return this.items.hashCode();
            }

            @Override
            public final String toString() {

                return android.support.v4.media.d_2.f("ListData(items=", this.items, ")");
            }
        }

        /**
         * Asks the sheet to close and hand the chosen menu back under requestKey.
         */
        public static final class CloseAndReturn extends BottomSheetEvent {
            public final String requestKey;
            public final ExplorerMenu selectedMenu;

            public CloseAndReturn(String requestKey, ExplorerMenu selectedMenu) {
                super(null);
                Intrinsics.checkNotNullParameter(requestKey, "requestKey");
                Intrinsics.checkNotNullParameter(selectedMenu, "selectedMenu");
                this.requestKey = requestKey;
                this.selectedMenu = selectedMenu;
            }

            @Override
            public final boolean equals(Object other) {

                if (this == other) {
                    return true;
                }
                if (!(other instanceof CloseAndReturn)) {
                    return false;
                }

                CloseAndReturn closeAndReturn = (CloseAndReturn) other;
                if (!Intrinsics.areEqual(this.requestKey, closeAndReturn.requestKey)) return false;
                // selectedMenu is compared by reference, not with equals, so only the identical
                // menu object matches.
                if (this.selectedMenu != closeAndReturn.selectedMenu) return false;
                return true;
            }

            @Override
            public final int hashCode() {

                // Combines the two hashes with multiplier 31: with a requestKey hash of 10 and a
                // selectedMenu hash of 3 the result is 10 * 31 + 3 = 313.
                return this.selectedMenu.hashCode() + (this.requestKey.hashCode() * 31);
            }

            @Override
            public final String toString() {

                String str = this.requestKey;
                ExplorerMenu explorerMenu = this.selectedMenu;
                StringBuilder sb = new StringBuilder();
                sb.append("CloseAndReturn(requestKey=");
                sb.append(str);
                sb.append(", selectedMenu=");
                sb.append(explorerMenu);
                sb.append(")");
                return sb.toString();
            }

            /** Returns the menu under the default request key. */
            public CloseAndReturn(ExplorerMenu selectedMenu) {
                // Mask 1 sets bit 0, so the null passed for requestKey is swapped for the default
                // key before the two-argument constructor runs its not-null check; without that
                // bit the check would throw.
                this(null, selectedMenu, 1, null);
            }

            // Bit 0 of the mask selects the default request key.
            public CloseAndReturn(String requestKey, ExplorerMenu selectedMenu, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                this((mask & 1) != 0 ? "menu_bottom_sheet_request_key" : requestKey, selectedMenu);
            }
        }

        /**
         * Carries a peek height as a plain int; no range is enforced, so zero or negative values
         * pass through unchanged.
         */
        public static final class ScreenPeekHeight extends BottomSheetEvent {
            public final int peekHeight;

            public ScreenPeekHeight(int peekHeight) {
                super(null);
                this.peekHeight = peekHeight;
            }

            @Override
            public final boolean equals(Object other) {

                if (this == other) {
                    return true;
                }
                if (!(other instanceof ScreenPeekHeight)) {
                    return false;
                }

                ScreenPeekHeight screenPeekHeight = (ScreenPeekHeight) other;
                if (this.peekHeight != screenPeekHeight.peekHeight) return false;
                return true;
            }

            @Override
            public final int hashCode() {

                // Integer.hashCode(int) returns the value itself, so a peek height of 240 hashes
                // to 240.
                return Integer.hashCode(this.peekHeight);
            }

            @Override
            public final String toString() {

                return android.support.v4.media.d_2.c("ScreenPeekHeight(peekHeight=", this.peekHeight, ")");
            }
        }

        public static final class BottomSheetDismissed extends BottomSheetEvent {
            /**
             * Shared instance; equals is not overridden, so only this same object compares equal,
             * while an instanceof check matches any instance.
             */
            public static final BottomSheetDismissed INSTANCE = new BottomSheetDismissed();

            public BottomSheetDismissed() {
                super(null);
            }
        }

        public BottomSheetEvent() {
        }

        /**
         * Every subclass calls super(null), which resolves to this overload; the marker is ignored
         * and construction continues in the no-arg constructor.
         */
        public BottomSheetEvent(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    void prepareAndLoad();

    kotlinx.coroutines.flow.Flow<SingleUseEvent<BottomSheetEvent>> events();

    void restoreState(Bundle bundle);

    void onMenuBottomSheetItemClicked(ExplorerMenu menu);
}
