/*
 * Navigation requests as value types: ViewIntent carries two ints, Back carries nothing,
 * ToDirections carries directions with optional options, and ToActivity describes an activity
 * launch. ViewIntent, ToDirections and ToActivity define equals and hashCode over all their
 * fields, so events with the same values compare equal, and their toString prints each field for
 * logs. Constructors that take an int mask and a marker fill in defaults: bit values 1, 2, 4, 8
 * and 16 stand for the first through fifth arguments, and each set bit replaces that argument.
 */
package app.files;

public abstract class NavigationEvent {

    public static final class ViewIntent extends NavigationEvent {
        public final int dataResId;
        /**
         * Not final, unlike dataResId, so it can change after construction; equals and hashCode
         * read its current value.
         */
        public int formatArgs;

        public ViewIntent(int i, int i2) {
            super(null);
            this.dataResId = i;
            this.formatArgs = i2;
        }

        public /* synthetic */ ViewIntent(int i, int i2, int i3, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            // Example: mask 3 sets both bits, so both fields become 0 whatever was passed.
            this((i3 & 1) != 0 ? 0 : i, (i3 & 2) != 0 ? 0 : i2);
        }

        public ViewIntent() {
            // Equivalent to ViewIntent(0, 0).
            this(0, 0, 3, null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ViewIntent)) {
                return false;
            }
            ViewIntent viewIntent = (ViewIntent) obj;
            return this.dataResId == viewIntent.dataResId && this.formatArgs == viewIntent.formatArgs;
        }

        @Override
        public final int hashCode() {
            // Example: dataResId 2 and formatArgs 5 hash to 2*31+5 = 67.
            return (Integer.hashCode(this.dataResId) * 31) + Integer.hashCode(this.formatArgs);
        }

        @Override
        public final String toString() {
            return "ViewIntent(dataResId=" + this.dataResId + ", formatArgs=" + this.formatArgs + ')';
        }
    }

    public NavigationEvent() {
    }

    /**
     * Ignores the marker; subclasses call this with null.
     */
    public /* synthetic */ NavigationEvent(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Back extends NavigationEvent {
        static {
            new Back();
        }

        public Back() {
            super(null);
        }
    }


    public static final class ToDirections extends NavigationEvent {
        /**
         * May be null; the defaulting constructor supplies null when bit 2 of its mask is set.
         */
        public final androidx.navigation.NavOptions options;
        public final androidx.navigation.NavDirections directions;

        public ToDirections(androidx.navigation.NavDirections dirs, androidx.navigation.NavOptions options) {
            super(null);
            this.directions = dirs;
            this.options = options;
        }

        public /* synthetic */ ToDirections(androidx.navigation.NavDirections navDirections, androidx.navigation.NavOptions navOptions, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            // Only options can be defaulted; directions is always taken from the caller.
            this(navDirections, (i & 2) != 0 ? null : navOptions);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToDirections)) {
                return false;
            }
            ToDirections toDirections = (ToDirections) obj;
            return xi.e0_2.b(this.directions, toDirections.directions) && xi.e0_2.b(this.options, toDirections.options);
        }

        @Override
        public final int hashCode() {
            // A null options adds 0, so in that case directions alone determine the hash.
            return (this.directions.hashCode() * 31) + (this.options == null ? 0 : this.options.hashCode());
        }

        @Override
        public final String toString() {
            // Printed with the prefix "To(", not the class name.
            return "To(directions=" + this.directions + ", options=" + this.options + ')';
        }
    }

    public static final class ToActivity extends NavigationEvent {

        public final Class<?> activityClass;
        public final String data;
        public final int flags;
        public final boolean returnToCaller;
        public final int requestCode;

        public ToActivity(Class<?> cls, String str, int i, boolean z, int i2) {
            super(null);
            this.activityClass = cls;
            this.data = str;
            this.flags = i;
            this.returnToCaller = z;
            this.requestCode = i2;
        }

        public /* synthetic */ ToActivity(Class cls, String str, int i, boolean z, int i2, int i3, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            // Example: mask 30 (2+4+8+16) keeps only cls, giving data "", flags 0, returnToCaller
            // false and requestCode 0.
            this(cls, (i3 & 2) != 0 ? "" : str, (i3 & 4) != 0 ? 0 : i, (i3 & 8) != 0 ? false : z, (i3 & 16) != 0 ? 0 : i2);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ToActivity)) {
                return false;
            }
            ToActivity toActivity = (ToActivity) obj;
            // All five fields take part in equality.
            return xi.e0_2.b(this.activityClass, toActivity.activityClass) && xi.e0_2.b(this.data, toActivity.data) && this.flags == toActivity.flags && this.returnToCaller == toActivity.returnToCaller && this.requestCode == toActivity.requestCode;
        }

        @Override
        public final int hashCode() {
            int classHash = this.activityClass.hashCode() * 31;
            int dataHash = android.support.v4.media.d_2.b(this.data, classHash, 31);
            int flagsHash = android.support.v4.media.a_2.g(this.flags, dataHash, 31);
            // A true returnToCaller adds 1 and false adds 0 before the running total is multiplied
            // by 31.
            int returnToCallerHash = this.returnToCaller ? 1 : 0;
            int result = (flagsHash + returnToCallerHash) * 31;
            // requestCode is added last, without a further multiply.
            return Integer.hashCode(this.requestCode) + result;
        }

        @Override
        public final String toString() {
            // The class is printed under the label "name" and the request code under "reqCode".
            return android.support.v4.media.b_2.o(new StringBuilder().append("ToActivity(name=").append(this.activityClass)
                    .append(", data=").append(this.data).append(", flags=").append(this.flags)
                    .append(", returnToCaller=").append(this.returnToCaller)
                    .append(", reqCode="), this.requestCode, ")");
        }
    }
}
