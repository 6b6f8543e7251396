/*
 * Closed set of actions on an input field. Most are shared stateless singletons, while
 * LimitCharacters carries a maximum length and SetDefaultName carries a name. Those two compare,
 * hash and print by their value.
 */
package ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public abstract class FieldAction {
    public FieldAction() {}

    public FieldAction(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * ClearInput and the other stateless actions keep Object identity equality, so a freshly
     * constructed instance never equals INSTANCE; match against the shared instances.
     */
    public static final class ClearInput extends FieldAction {
        public static final ClearInput INSTANCE = new ClearInput();

        public ClearInput() {
            super(null);
        }
    }

    public static final class Confirm extends FieldAction {
        public static final Confirm INSTANCE = new Confirm();

        public Confirm() {
            super(null);
        }
    }

    public static final class Dismiss extends FieldAction {
        public static final Dismiss INSTANCE = new Dismiss();

        public Dismiss() {
            super(null);
        }
    }

    public static final class Focus extends FieldAction {
        public static final Focus INSTANCE = new Focus();

        public Focus() {
            super(null);
        }
    }

    /**
     * Two LimitCharacters are equal exactly when maxLength matches. For example, two separate
     * LimitCharacters(20) are equal and both hash to 20, since Integer.hashCode returns the value
     * itself.
     */
    public static final class LimitCharacters extends FieldAction {
        /**
         * Stored as given with no range check, so zero or negative lengths are accepted.
         */
        public final int maxLength;

        public LimitCharacters(int maxLength) {
            super(null);
            this.maxLength = maxLength;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof LimitCharacters) {
                    return this.maxLength == ((LimitCharacters) obj).maxLength;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Integer.hashCode(this.maxLength);
        }

        public String toString() {
            return "LimitCharacters(maxLength=" + this.maxLength + ")";
        }
    }

    public static final class Restore extends FieldAction {
        public static final Restore INSTANCE = new Restore();

        public Restore() {
            super(null);
        }
    }

    public static final class SetDefaultName extends FieldAction {
        /**
         * May be null: hashCode maps a null name to 0, and toString prints name=null.
         */
        public final CharSequence name;

        public SetDefaultName(CharSequence charSequence) {
            super(null);
            this.name = charSequence;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // The instanceof test makes this false for null or any other action type before
                // names are compared.
                return obj instanceof SetDefaultName && e0_2.b(this.name, ((SetDefaultName) obj).name);
            }
            return true;
        }

        public int hashCode() {
            CharSequence charSequence = this.name;
            if (charSequence != null) {
                return charSequence.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "SetDefaultName(name=" + this.name + ")";
        }
    }

    public static final class Validate extends FieldAction {
        public static final Validate INSTANCE = new Validate();

        public Validate() {
            super(null);
        }
    }
}
