/*
 * Checks and tidies user-entered file names. validate sorts a name into Blank, Valid or
 * InvalidCharacters. It tests blankness first, then the whole-name allow list, and only on failure
 * builds a deduplicated list of offending characters. normalize trims a name and collapses its
 * whitespace.
 */
package app.briefcase.extensions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.HashSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileNameSanitizer {
    /**
     * Reserved path characters plus CR, LF and tab, tested one character at a time.
     */
    public static final Regex INVALID_CHARACTERS = new Regex("[\\\\/?*:<>|\"\r\n\t]");
    public static final FileNameSanitizer INSTANCE = null;
    public static final Regex MULTIPLE_SPACES = new Regex("\\s{2,}");
    /**
     * Whole-name allow list: ASCII letters, digits, space, apostrophe, dot, underscore and hyphen.
     * Accented letters and any other symbol fail.
     */
    public static final Regex VALID_NAME_PATTERN = new Regex("^[A-Za-z0-9 '._-]+$", RegexOption.IGNORE_CASE);

    /**
     * Result of validate. Blank and Valid are shared singletons. InvalidCharacters carries the
     * joined offenders and compares equal by that string.
     */
    public static abstract class ValidationResult {

        public static final class Blank extends ValidationResult {
            public static final Blank INSTANCE = new Blank();

            public Blank() {
                super(null);
            }
        }

        public static final class InvalidCharacters extends ValidationResult {
            public String invalidCharacters;

            @Override
            public final String toString() {
                return "InvalidCharacters(invalidCharacters=" + invalidCharacters + ")";
            }

            public InvalidCharacters(String str) {
                super(null);
                Intrinsics.checkNotNullParameter(str, "invalidCharacters");
                invalidCharacters = str;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof InvalidCharacters)) {
                    return false;
                }
                InvalidCharacters invalidCharacters = (InvalidCharacters) other;
                if (!Intrinsics.areEqual(this.invalidCharacters, invalidCharacters.invalidCharacters)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return invalidCharacters.hashCode();
            }
        }

        public ValidationResult() {
        }

        public ValidationResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class Valid extends ValidationResult {
            public static final Valid INSTANCE = new Valid();

            public Valid() {
                super(null);
            }
        }
    }

    public static final ValidationResult validate(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Whitespace-only input such as "   " returns Blank before any pattern check.
        if (StringsKt.isBlank(StringsKt.trim(fileName).toString())) {
            return ValidationResult.Blank.INSTANCE;
        }
        // This test runs on the untrimmed name, so leading or trailing spaces still pass.
        if (VALID_NAME_PATTERN.matches(fileName)) {
            return ValidationResult.Valid.INSTANCE;
        }
        StringBuilder invalidBuilder = new StringBuilder();
        for (int i = 0, length = fileName.length(); i < length; i++) {
            char element = fileName.charAt(i);
            // The first pass keeps reserved characters. The second pass keeps every character
            // outside the allow list, so '/' lands in both.
            if (INVALID_CHARACTERS.matches(String.valueOf(element))) {
                invalidBuilder.append(element);
            }
        }
        String invalidCharacters = invalidBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(invalidCharacters, "filterTo(StringBuilder(), predicate).toString()");
        StringBuilder unmatchedBuilder = new StringBuilder();
        for (int i = 0; i < fileName.length(); i++) {
            char element = fileName.charAt(i);
            if (!VALID_NAME_PATTERN.matches(String.valueOf(element))) {
                unmatchedBuilder.append(element);
            }
        }
        String unmatchedCharacters = unmatchedBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(unmatchedCharacters, "filterNotTo(StringBuilder(), predicate).toString()");
        // For "a/b?#" the passes give "/?" and "/?#", which combine to "/?/?#". The set then keeps
        // '/', '?' and '#' once each.
        String combined = invalidCharacters + unmatchedCharacters;
        Intrinsics.checkNotNullParameter(combined, "<this>");
        int combinedLength = combined.length();
        // Each offending character is listed once
        HashSet<Character> distinct = new HashSet<>(MapsKt.mapCapacity(combinedLength > 128 ? 128 : combinedLength));
        for (int i = 0; i < combined.length(); i++) {
            distinct.add(combined.charAt(i));
        }
        // A limit of -1 means no truncation. Output order follows HashSet iteration, not the order
        // of characters in the name.
        return new ValidationResult.InvalidCharacters(CollectionsKt.joinToString(distinct, ", ", "", "", -1, "...", null));
    }

    /**
     * Trims, then turns each run of two or more whitespace characters into one space: "  my \t
     * file  " becomes "my file". A lone tab is kept.
     */
    public static final String normalize(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        value = StringsKt.trim(value).toString();
        return MULTIPLE_SPACES.replace(value, " ");
    }
}
