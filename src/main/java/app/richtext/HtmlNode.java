/*
 * Models one node of a parsed rich-text tree: either a text leaf or a tagged element with optional
 * children, each with start and end offsets where -1 leaves that side open. collectOffsets gathers
 * the bounds of paragraph nodes and all their descendants into a sorted set, which OffsetIndex
 * turns into an array. appendText rebuilds the text visible at a given offset by walking the same
 * tree.
 */
package app.richtext;

import java.util.ArrayList;
import java.util.TreeSet;

public final class HtmlNode {
    public static final String TAG_BR = "br";
    public static final String TAG_P = "p";
    public static final String TAG_METADATA = "metadata";
    /**
     * Null for nodes without children; both tree walks treat null as empty.
     */
    public ArrayList children;
    public final boolean hasText;
    public final String tag;
    public final String text;
    public final long start;
    public final long end;

    public HtmlNode(String tag, String text, long start, long end) {
        this.tag = tag;
        this.text = text;
        // hasText depends only on whether text is non-null, so a leaf with an empty string still
        // counts as text.
        this.hasText = text != null;
        this.start = start;
        this.end = end;
    }

    /**
     * Normalises whitespace in four steps: CRLF becomes LF, spaces around each newline are
     * dropped, newlines become spaces when singleLine is set, then each run of space, tab,
     * vertical tab, form feed or CR collapses to one space. Example: "a \r\n  b" becomes "a\nb",
     * or "a b" with singleLine.
     */
    public static String collapseWhitespace(String str, boolean singleLine) {
        str = str.replaceAll("\r\n", "\n");
        str = str.replaceAll(" *\n *", "\n");
        if (singleLine) str = str.replaceAll("\n", " ");
        return str.replaceAll("[ \t\\x0B\f\r]+", " ");
    }

    public final void collectOffsets(TreeSet<Long> collection, boolean inPreservedWhitespace) {
        boolean p = TAG_P.equals(this.tag);
        // Once a p is entered, the flag passes down, so every descendant of a paragraph adds its
        // bounds while nodes outside any paragraph add none. Bounds of -1 are skipped, and the set
        // drops duplicates.
        if (inPreservedWhitespace || p) {
            if (this.start != -1L) collection.add(this.start);
            if (this.end != -1L) collection.add(this.end);
        }
        if (this.children == null) return;
        for (int i = 0; i < this.children.size(); ++i) {
            ((HtmlNode) this.children.get(i)).collectOffsets(collection, inPreservedWhitespace || p);
        }
    }

    public final void appendText(long offset, StringBuilder builder, boolean inPreservedWhitespace) {
        // Inside a paragraph, text leaves and br are emitted without any offset test. Text outside
        // every paragraph is never appended, because such a leaf falls through to the range test
        // and has no children to visit.
        if (this.hasText && inPreservedWhitespace) {
            builder.append(this.text);
            return;
        }
        if (TAG_BR.equals(this.tag) && inPreservedWhitespace) {
            builder.append("\n");
            return;
        }
        // A metadata element is skipped with its whole subtree.
        if (TAG_METADATA.equals(this.tag)) {
            return;
        }
        // Only nodes whose [start, end) range covers the offset contribute; -1 marks an open bound.
        if (!((this.start == -1L && this.end == -1L) || (this.start <= offset && this.end == -1L) || (this.start == -1L && offset < this.end) || (this.start <= offset && offset < this.end))) {
            return;
        }
        // Example of the range test: bounds 10 and 20 admit offsets 10 through 19, while start -1
        // with end 20 admits every offset below 20.
        boolean p = TAG_P.equals(this.tag);
        int initialLength = builder.length();
        for (int i = 0, childCount = (this.children == null ? 0 : this.children.size()); i < childCount; ++i) {
            ArrayList c = this.children;
            if (c == null) throw new IndexOutOfBoundsException();
            ((HtmlNode) c.get(i)).appendText(offset, builder, inPreservedWhitespace || p);
        }
        // A closing newline is added only when the paragraph's children appended something, so an
        // empty paragraph adds no blank line.
        if (p && initialLength != builder.length()) builder.append("\n");
    }
}
