/*
 * An input filter that strips every surrogate char from typed or pasted text, so characters
 * outside the Basic Multilingual Plane, such as emoji, never reach a file name field.
 */
package app.briefcase.extensions;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

public final class FileNameFilter implements InputFilter {
    public static final FileNameFilter INSTANCE = new FileNameFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        FileNameSanitizer fileNameSanitizer = FileNameSanitizer.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(source, "source");
        StringBuilder rv = new StringBuilder();
        // The whole source is scanned and a new builder is always returned, even when nothing was
        // dropped, so the edit is replaced by this plain copy and any spans are lost.
        for (int i = 0, length = source.length(); i < length; i++) {
            char element = source.charAt(i);
            // 19 is Character.SURROGATE: drops surrogate halves such as those of emoji
            boolean it = Character.getType(element) != 19;
            if (it) rv.append(element);
        }
        return rv;
    }
}
