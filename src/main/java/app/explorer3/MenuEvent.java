/*
 * Menu event: SetMenu pairs an ExplorerMenu with an enabled flag, and equality, hashing and
 * toString all cover both fields.
 */
package app.explorer3;

import com.calrizo.briefcase.utils.ExplorerMenu;

import xi.e0_2;

public abstract class MenuEvent {
    public MenuEvent() {
    }

    public static final class SetMenu extends MenuEvent {
        public final boolean isEnabled;
        public final ExplorerMenu menu;

        public SetMenu(ExplorerMenu explorerMenu, boolean z) {
            super(null);
            e0_2.j(explorerMenu, "menu");
            this.menu = explorerMenu;
            this.isEnabled = z;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                // The menu is compared with ==, that is, by reference and not through equals.
                return obj instanceof SetMenu &&
                        this.menu == ((SetMenu) obj).menu &&
                        this.isEnabled == ((SetMenu) obj).isEnabled;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A menu hashing to 10 with isEnabled true gives 10*31+1 = 311; with false it gives
            // 310.
            int hashCode = this.menu.hashCode() * 31;
            boolean z = this.isEnabled;
            return hashCode + (z ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "SetMenu(menu=" + this.menu + ", isEnabled=" + this.isEnabled + ")";
        }
    }

    public MenuEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
