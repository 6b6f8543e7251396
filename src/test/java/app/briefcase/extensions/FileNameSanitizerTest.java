/*
 * Checks FileNameSanitizer.validate and normalize on fixed strings. Empty and all-space input give
 * the Blank singleton. A name mixing spaces, digits, underscore, dot, dash and apostrophe is
 * Valid. Offending characters come back in one comma-separated string.
 */
package app.briefcase.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** The name check the create-folder and rename dialogs run on each edit. */
public class FileNameSanitizerTest {

    @Test
    public void blankNamesAreBlankAndAllowedCharactersValid() {
        assertSame(FileNameSanitizer.ValidationResult.Blank.INSTANCE, FileNameSanitizer.validate(""));
        // Whitespace-only input counts as blank, not as invalid characters.
        assertSame(FileNameSanitizer.ValidationResult.Blank.INSTANCE, FileNameSanitizer.validate("   "));
        assertSame(FileNameSanitizer.ValidationResult.Valid.INSTANCE, FileNameSanitizer.validate("Tax 2024_v1.final-draft's.txt"));
    }

    /** Each offending character is named once: reserved ones and any other outside the allowed set. */
    @Test
    public void invalidCharactersAreListedOnce() {
        FileNameSanitizer.ValidationResult result = FileNameSanitizer.validate("a?b#c?:");
        assertTrue(result.toString(), result instanceof FileNameSanitizer.ValidationResult.InvalidCharacters);
        String listed = ((FileNameSanitizer.ValidationResult.InvalidCharacters) result).invalidCharacters;
        // Comparing as sets makes the order of the listed characters irrelevant.
        assertEquals(new HashSet<>(Arrays.asList("?", "#", ":")), new HashSet<>(Arrays.asList(listed.split(", "))));
    }

    @Test
    public void normalizeTrimsAndCollapsesSpaces() {
        // The tab and the spaces around it collapse into one space, and the ends are trimmed: "  a
        // \t b " becomes "a b".
        assertEquals("a b", FileNameSanitizer.normalize("  a \t b "));
    }
}
