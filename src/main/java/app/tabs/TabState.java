/*
 * Tab selection state: FirstTab carries the chosen ScreenTab and compares by it, while the other
 * four states carry nothing and are used through their shared INSTANCE.
 */
package app.tabs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TabState {

    public TabState() {
    }

    /**
     * The marker argument is ignored; subclasses pass null to reach the no-argument constructor.
     */
    public TabState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class FirstTab extends TabState {

        public final ScreenTab tab;

        public FirstTab(ScreenTab tab) {
            super(null);
            this.tab = tab;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if ((other instanceof FirstTab) == false) {
                return false;
            } else {
                FirstTab that = (FirstTab)other;
                // ScreenTab is an enum, so comparing by reference is the same as equals; two
                // FirstTab values with the same tab are equal.
                return this.tab == that.tab;
            }
        }

        public int hashCode() {
            // tab must not be null here, or hashCode throws a NullPointerException.
            return this.tab.hashCode();
        }

        public String toString() {
            return "FirstTab(tab=" + this.tab + ')';
        }
    }

    public static final class SecondTab extends TabState {
        /**
         * No equals is overridden, so states compare by identity and only INSTANCE equals
         * INSTANCE.
         */
        public static final SecondTab INSTANCE;

        public SecondTab() {
            super(null);
        }

        static {
            INSTANCE = new SecondTab();
        }
    }

    public static final class ThirdTab extends TabState {
        public static final ThirdTab INSTANCE;

        public ThirdTab() {
            super(null);
        }

        static {
            INSTANCE = new ThirdTab();
        }
    }

    public static final class FourthTab extends TabState {
        public static final FourthTab INSTANCE;

        public FourthTab() {
            super(null);
        }

        static {
            INSTANCE = new FourthTab();
        }
    }

    public static final class NoTab extends TabState {
        public static final NoTab INSTANCE;

        public NoTab() {
            super(null);
        }

        static {
            INSTANCE = new NoTab();
        }
    }
}
