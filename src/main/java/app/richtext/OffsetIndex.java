/*
 * Pairs a node and a position with the sorted, duplicate-free offsets that collectOffsets gathers
 * from the node's tree.
 */
package app.richtext;

import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;

public final class OffsetIndex {
    public final HtmlNode node;
    public final long position;
    public final long[] offsets;

    public OffsetIndex(HtmlNode node, long position) {
        this.node = node;
        this.position = position;
        // The check runs after the fields are assigned but before the walk, so a null node throws
        // NullPointerException here, not inside collectOffsets.
        Objects.requireNonNull(node);
        TreeSet<Long> offsets = new TreeSet<>();
        node.collectOffsets(offsets, false);
        long[] res = new long[offsets.size()];
        int index = 0;
        Iterator<Long> iterator = offsets.iterator();

        while (iterator.hasNext()) {
            Long l = iterator.next();
            // TreeSet iterates in ascending order, so res comes out sorted. Its length equals the
            // set size, so index never overruns the array.
            res[index++] = l;
        }
        this.offsets = res;
    }
}
