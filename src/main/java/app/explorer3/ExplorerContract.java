/*
 * Extends FileExplorerViewModel with a contract covering the actions button, the current folder
 * and outputs that happen once. Effects come out as a Flow and navigation as MutableLiveData, both
 * wrapping the nested Effect and Navigation types in SingleUseEvent. Defaults holds a static
 * helper that forwards to setMenuFabVisibility.
 */
package app.explorer3;

import androidx.lifecycle.MutableLiveData;

import com.calrizo.briefcase.utils.ExplorerMenu;

import app.files.SingleUseEvent;

import fileexplorer.FileExplorerViewModel;

import java.util.List;

import xi.e0_2;
import kotlinx.coroutines.Job;

public interface ExplorerContract extends FileExplorerViewModel {

    final class Defaults {

        // Always loads with the default flag, whatever is passed in.
        public static Job withDefaults(ExplorerContract explorerContract, boolean z, int i, Object obj) {
            // Hands back the Job from setMenuFabVisibility unchanged, so the caller can cancel or
            // join that work.
            return explorerContract.setMenuFabVisibility(true);
        }
    }

    abstract class Effect {
        public Effect() {
        }

        public static final class RequestFabVisibility extends Effect {
            public final boolean canShowFab;
            public final boolean forceVisibility;

            public RequestFabVisibility(boolean z, boolean z2) {
                super(null);
                this.canShowFab = z;
                this.forceVisibility = z2;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof RequestFabVisibility)) {
                    return false;
                }
                RequestFabVisibility requestFabVisibility = (RequestFabVisibility) obj;
                return this.canShowFab == requestFabVisibility.canShowFab && this.forceVisibility == requestFabVisibility.forceVisibility;
            }

            @Override
            public final int hashCode() {
                // Each boolean counts as 1 or 0 in a base-31 combine: canShowFab true with
                // forceVisibility false gives 1*31+0 = 31.
                int i = this.canShowFab ? 1 : 0;
                int i2 = i * 31;
                boolean z = this.forceVisibility;
                return i2 + (z ? 1 : 0);
            }

            @Override
            public final String toString() {
                return "RequestFabVisibility(canShowFab=" + this.canShowFab + ", forceVisibility=" + this.forceVisibility + ")";
            }

            public RequestFabVisibility(boolean z, boolean z2, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 2 of i marks forceVisibility as omitted. With i = 2 the result is true
                // whatever z2 is; with i = 0, z2 is kept.
                this(z, (i & 2) != 0 ? true : z2);
            }
        }

        public static final class ClearEffect extends Effect {
            /**
             * ClearEffect does not override equals, so it compares by identity and callers should
             * use INSTANCE.
             */
            public static final ClearEffect INSTANCE = new ClearEffect();

            public ClearEffect() {
                super(null);
            }
        }

        public static final class ShowMenuBottomSheet extends Effect {
            public final List<ExplorerMenu> menuList;

            @Override
            public final String toString() {
                return android.support.v4.media.d_2.f("ShowMenuBottomSheet(menuList=", this.menuList, ")");
            }

            public ShowMenuBottomSheet(List<? extends ExplorerMenu> list) {
                super(null);
                e0_2.j(list, "menuList");
                // Keeps the caller's list reference, so a later change to that list also changes
                // what equals and hashCode return.
                this.menuList = (List<ExplorerMenu>) list;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this != obj) {
                    return obj instanceof ShowMenuBottomSheet &&
                            e0_2.b(this.menuList, ((ShowMenuBottomSheet) obj).menuList);
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.menuList.hashCode();
            }
        }

        /**
         * This is the constructor the subclasses reach with super(null). The marker is ignored,
         * and construction carries on in the no-argument constructor.
         */
        public Effect(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    abstract class Navigation {
        public Navigation() {
        }

        public static final class Back extends Navigation {
            public static final Back INSTANCE = new Back();

            public Back() {
                super(null);
            }
        }

        public Navigation(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    void onActionsFabClicked();

    void targetFolderUpdated(String targetFolderId);

    kotlinx.coroutines.flow.Flow<SingleUseEvent<Effect>> effects();

    /**
     * A Kotlin suspend function as seen from Java. The String arrives through the continuation,
     * and the direct return value may be a suspension marker.
     */
    Object getCurrentFolderId(kotlin.coroutines.Continuation<? super String> continuation);

    Job setMenuFabVisibility(boolean forceVisible);

    MutableLiveData<SingleUseEvent<Navigation>> navigation();
}
